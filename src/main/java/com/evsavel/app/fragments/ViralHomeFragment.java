/*
 * Shows a share screen whose header image, code, title, subtitle and share label come from the
 * first screen entry of a GetViralContestData object. onCreateView inflates and wires the views,
 * fills them through setViewsContent and tracks the view, and every click then goes through
 * onClick. Sharing and copying need a logged-in user: checkloggedUser otherwise opens login with
 * REQUEST_CODE_VIRAL_LOGIN. getViralContentForLoggedUser loads fresh data on a background thread
 * and passes it to ViralLoopsHandler, which replaces mData, refills the views and re-enables the
 * buttons. mData and mIsWaitingForCode are the state shared by these paths.
 */
package com.evsavel.app.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetViralContestData;
import com.evsavel.imageloader.ImageWorker;

public class ViralHomeFragment extends MnFragment implements View.OnClickListener {

	/**
	 * Passed as the request code when checkloggedUser starts the login activity.
	 */
	public static int REQUEST_CODE_VIRAL_LOGIN = 9;
	private ViralLoopsHandler mHandler;
	private ImageView mHeaderImage;
	private TextView mCode, mTitle, mSubtitle, mShareTextButton;
	private RelativeLayout mShareButton, mCodeLayer;
	private Button mCopyButton;
	private GetViralContestData mData;
	/**
	 * Read once in onCreateView; TextUtils.isEmpty treats both null and "" as not logged in.
	 */
	public String mUserId;
	/**
	 * True only between disableAllButtonsAndWaitForCode and the handler's enableAllButtons; clicks
	 * in that window show a waiting toast instead of being tracked.
	 */
	private boolean mIsWaitingForCode = false;

	/**
	 * The data is stored straight on the field rather than in an arguments Bundle.
	 */
	public static ViralHomeFragment newInstance(GetViralContestData data) {

		ViralHomeFragment fragment = new ViralHomeFragment();
		fragment.mData = data;
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Created here on the main thread, so its messages are handled on the UI thread;
		// getViralContentForLoggedUser needs it, and the buttons found below, to exist first.
		mHandler = new ViralLoopsHandler();
		mUserId = User.getLoggedUserId(getSupportActivity());
		View rootView = View.inflate(getSupportActivity(), R.layout.viral_loop_home_generic_share, null);
		mShareButton = (RelativeLayout)rootView.findViewById(R.id.share_button_generic);
		mShareButton.setOnClickListener(this);
		mShareTextButton = (TextView)rootView.findViewById(R.id.share_button_text);
		mShareTextButton.setMedium();
		ImageView closeViralButton = (ImageView)rootView.findViewById(R.id.close_button);
		closeViralButton.setOnClickListener(this);
		mCopyButton = (Button)rootView.findViewById(R.id.copy_button);
		mCopyButton.setOnClickListener(this);
		mCode = (TextView)rootView.findViewById(R.id.code);
		mCodeLayer = (RelativeLayout)rootView.findViewById(R.id.code_layer);
		mCodeLayer.setOnClickListener(this);
		mTitle = (TextView)rootView.findViewById(R.id.title_viral);
		mTitle.setMedium();
		mSubtitle = (TextView)rootView.findViewById(R.id.subtitle_viral);
		mSubtitle.setMedium();
		mHeaderImage = (ImageView)rootView.findViewById(R.id.header_image);
		mHeaderImage.setOnClickListener(this);
		
		// Must run after every view lookup above, because it writes into those fields.
		setViewsContent();

		Tracking.trackView(getSupportActivity(), ScreenStack.getInstance().getFriendlyScreenName(ViralHomeFragment.this));
        AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ViralHomeFragment"), getClass().getName(), "ViralLoops: Mostrar pantalla", null);
        return rootView;
    }
	
	
	/**
	 * Fills the views from screens.get(0) and its first text entry, and finishes the activity when
	 * config_value or screens is null or screens is empty. Any exception is printed and swallowed.
	 * For example, an empty texts list throws after the share label, image and code are set,
	 * leaving the title and subtitle as they were.
	 */
	private void setViewsContent() {
		try{
			if (mData.response.data.config_value!=null && mData.response.data.config_value.screens!=null && mData.response.data.config_value.screens.size()>0){
				mShareTextButton.setText(mData.response.data.config_value.screens.get(0).share_button_text);
				// The image URL is chosen by getForMyCurrentResolution for the current activity.
				ImageWorker.getInstance().displayImage(mData.response.data.config_value.screens.get(0).images.getForMyCurrentResolution(getActivity()), mHeaderImage);
				mCode.setText(mData.response.data.config_value.code);
				mTitle.setText(mData.response.data.config_value.screens.get(0).texts.get(0).title);
				mSubtitle.setText(mData.response.data.config_value.screens.get(0).texts.get(0).body);
			} else {
				getSupportActivity().finish();
			}
		}catch(Exception e){e.printStackTrace();}
	}

	@Override
	public void onClick(View v) {
		
		// Built before the switch so the share and copy tracking events both carry the code
		// currently shown.
		Bundle params = new Bundle();
		params.putString("code",""+mCode.getText().toString());
		
		switch (v.getId()) {
		case R.id.close_button:
			getSupportActivity().finish();
			break;
		case R.id.header_image:
			showExplanationFragment();
			break;
		case R.id.share_button_generic:
			// Shares only for a logged-in user with at least one screen. For an anonymous user,
			// checkloggedUser has already opened login, and the toast or tracking below still
			// runs.
			if (checkloggedUser() && mData.response.data.config_value.screens.size()>0){
				// share_text becomes the sent text and share_title the chooser title.
				share(getSupportActivity(),getString(R.string.login_viral_explanation),mData.response.data.config_value.screens.get(0).share_text,mData.response.data.config_value.screens.get(0).share_title);
			}
			if (mIsWaitingForCode){
				CustomDialogs.getCustomToast(getSupportActivity(), -1, getString(R.string.HomeTableSectionViewControllerSubtitleWaitingForLocation), "", 0).show();
			} else {
				AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ViralHomeFragment"), getClass().getName(), "ViralLoops: Click en compartir", params);
			}
			break;
		case R.id.code_layer:
			// Only prompts anonymous users to log in; for a logged-in user the click has no
			// effect.
			checkloggedUser();
			break;
		case R.id.copy_button:
			if (checkloggedUser()){
				copyToClipboard();
				CustomDialogs.getCustomToast(getSupportActivity(), R.drawable.ic_action_content_content_copy, mContext.getString(R.string.viral_copy_to_clipboard), "", 0).show();
			}
			if (mIsWaitingForCode){
				CustomDialogs.getCustomToast(getSupportActivity(), -1, mContext.getString(R.string.HomeTableSectionViewControllerSubtitleWaitingForLocation), "", 0).show();
			} else {
				AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ViralHomeFragment"), getClass().getName(), "ViralLoops: Click en copiar", params);
			}
			break;
		default :
			break;
		}
	}
	
	/**
	 * Has a side effect: when mUserId is empty it starts the login activity before returning
	 * false.
	 */
	private boolean checkloggedUser() {
		 
		if (TextUtils.isEmpty(mUserId)){
			Router.startLoginActivity(getSupportActivity(), false, getString(R.string.login_viral_title), getString(R.string.login_viral_explanation), REQUEST_CODE_VIRAL_LOGIN);
			return false;
		} else {
			return true;
		}
	}

	private void copyToClipboard() {
		ClipboardManager clipboard = (ClipboardManager) getSupportActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the code as displayed, with an empty clip label.
        ClipData clip = ClipData.newPlainText("", mCode.getText().toString());
        clipboard.setPrimaryClip(clip);
	}


	/**
	 * Sends a plain-text ACTION_SEND through a system chooser, so the user picks the target app.
	 */
	private void share(Context context, String subject, String text, String title) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(sendIntent, title));
	}
	 

	/**
	 * Replaces the whole activity content with the explanation screen built from the same mData;
	 * the back stack entry lets back return here.
	 */
	private void showExplanationFragment() {
		FragmentManager fm = getFragmentManager();
	    FragmentTransaction ft = fm.beginTransaction();
	    ViralExplanationFragment nFragment = ViralExplanationFragment.newInstance(mData);
	    ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
	    ft.replace(android.R.id.content, nFragment);
	    ft.addToBackStack(null);
	    ft.commit();
	}
	


	
	//Calls
	
	public void getViralContentForLoggedUser(){
		// Buttons stay disabled and mIsWaitingForCode stays true until the handler gets a message.
		// A failed call or incomplete data sends an empty one, which keeps mData. If the thread
		// throws, no message is sent and they stay that way.
		disableAllButtonsAndWaitForCode();
		// The network call runs off the main thread; results reach the UI only through mHandler.
		new Thread(){
	    	public void run() {
		    	try{
			    	// Do API Rest
			    	final GetViralContestData data = ApiCalls.getViralContest(getSupportActivity(),mUserId);
			    	// A non-null but empty screens list still passes this check, so the handler
			    	// stores it and setViewsContent then finishes the activity.
			    	if (data!=null && data.response!=null && data.response.data!=null && data.response.data.config_value!=null && data.response.data.config_value.screens!=null){
			    		Message msg = new Message();
						msg.obj = data;
						// Handled 1500 ms later, which keeps the buttons disabled at least that
						// long on success.
						mHandler.sendMessageDelayed(msg, 1500);
						// The key is built from the contest name, e.g. name "x" gives "viral_x",
						// set to true after the message is queued.
						Functions.writeSharedPreference(getSupportActivity(), "viral_"+data.response.data.name, true);
			    	} else mHandler.sendEmptyMessage(0);
		    	}catch (Exception e) {
        			e.printStackTrace();
        		}catch (OutOfMemoryError e) {
        			e.printStackTrace();
				}
	    	};
	   }.start();
	}

	
	/**
	 * Called before the thread starts, so clicks during the load are not tracked.
	 */
	private void disableAllButtonsAndWaitForCode() {
		mIsWaitingForCode = true;
		mShareButton.setEnabled(false);
		mCopyButton.setEnabled(false);
	}
	
	/**
	 * Public and called by the handler on every message, success or failure.
	 */
	public void enableAllButtons() {
		mIsWaitingForCode = false;
		mShareButton.setEnabled(true);
		mCopyButton.setEnabled(true);
	}
	
	
	
	// Thread Handlers
	
	private class ViralLoopsHandler extends Handler {
		    @Override
		    public void handleMessage(Message msg) {
		    	// mData must be replaced before setViewsContent, which reads it. An empty message
		    	// (a failed load) keeps it.
		    	if (msg.obj != null) mData = (GetViralContestData) msg.obj;
				// setViewsContent runs with either the new or the old mData before the buttons
				// come back.
				setViewsContent();
				enableAllButtons();
		    }
	}
	
}
