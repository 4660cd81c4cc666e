/*
 * Shows an app-rating prompt with five panels (main, negative, wait, thanks, error). changeWindow
 * hides every panel and then reveals the ones for the chosen state, and actual_window records that
 * state so back handling can step between panels. A positive answer opens the store page for this
 * package and closes the window. A negative one leads to a feedback form whose text is sent on a
 * background thread; the outcome is posted to a Handler that switches panels on the UI thread.
 * Shared preferences carry an unsent feedback draft, a show_rater_again flag and an app_launches
 * value between runs.
 */
package com.evsavel.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.MnEditText;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.UserModel;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.imageloader.ImageWorker;

public class RaterWindowActivity extends MnActivity {
	private View main_feedback_window,negative_feedback_window,boton_atras,spinner_feedback_window,spinner,gracias;
	private ImageView user_avatar_layer;
	private String actual_window="main";
	private UserModel user;
	private TextView gracias_title,gracias_texto;
	private MnEditText texto_feedback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_window_rater);
		
		// This may be null; setViews checks for that and hides the avatar.
		this.user = User.getLoggedjsonUser(getSupportActivity());
		setViews();		
	}
	
	private void setViews(){
		this.main_feedback_window=findViewById(R.id.main_feedback_window);
		this.negative_feedback_window=findViewById(R.id.negative_feedback_window);
		this.spinner_feedback_window=findViewById(R.id.spinner_feedback);
		this.spinner=findViewById(R.id.spinner);
		this.gracias=findViewById(R.id.gracias);
		this.boton_atras=findViewById(R.id.boton_atras);
		this.user_avatar_layer=(ImageView)findViewById(R.id.user_avatar_layer);
		this.gracias_title=(TextView)findViewById(R.id.gracias_title);
		this.gracias_texto=(TextView)findViewById(R.id.gracias_texto);
		this.texto_feedback=(MnEditText)findViewById(R.id.texto_feedback);
		
		
		// Restores the draft that a failed send in sendFeedback stored; a successful send empties
		// that value, so the field then starts blank.
		texto_feedback.setText(Functions.readSharedPreference(mContext, "rater_feedback", ""));
		
		// The avatar is shown only for a user with a non-empty ID; a null user, null ID or empty
		// ID gets GONE, so the avatar takes no space.
		if (user != null && user.ID!= null && user.ID.length()>0){
			this.user_avatar_layer.setVisibility(View.VISIBLE);
			ImageWorker.getInstance().displayImage(user.AVATAR, user_avatar_layer);
		}
		else{
			this.user_avatar_layer.setVisibility(View.GONE);
		}
	}
	
	public void like(View v){
		// Any exception from starting the store intent or from tracking is swallowed, and finish
		// still runs, so the window closes even when nothing handles the market URI; in that case
		// show_rater_again is not written.
		try{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+this.getPackageName()));
		startActivity(intent);   
        Functions.writeSharedPreference(mContext, "show_rater_again", true);
        AmplitudeWorker.getInstance(mContext).trackEvent(
        		ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("RaterWindowActivity"), mContext.getClass().getName(),
				"Ir a Google play a valorar", null);
		}catch (Exception e){}
		finish();
	}
	
	
	/**
	 * Every panel and the back button are hidden first, so that only the views for the new state
	 * end up visible; an unknown name leaves them all hidden while still being recorded in
	 * actual_window.
	 */
	private void changeWindow(String newwind){
		actual_window=newwind;
		negative_feedback_window.setVisibility(View.GONE);
		main_feedback_window.setVisibility(View.GONE);
		spinner_feedback_window.setVisibility(View.GONE);
		spinner.setVisibility(View.GONE);
		gracias.setVisibility(View.GONE);
		boton_atras.setVisibility(View.GONE);
		if (newwind.equals("main"))
			main_feedback_window.setVisibility(View.VISIBLE);
		if (newwind.equals("negative")){
			negative_feedback_window.setVisibility(View.VISIBLE);
			boton_atras.setVisibility(View.VISIBLE);
		}
		if (newwind.equals("wait")){
			spinner_feedback_window.setVisibility(View.VISIBLE);
			spinner.setVisibility(View.VISIBLE);
		}
		if (newwind.equals("thanks")){
			spinner_feedback_window.setVisibility(View.VISIBLE);
			gracias.setVisibility(View.VISIBLE);
			this.gracias_title.setText(getString(R.string.rater_window_thanks_title));
			this.gracias_texto.setText(getString(R.string.rater_window_thanks_text));
		}
		if (newwind.equals("error")){
			boton_atras.setVisibility(View.VISIBLE);
			spinner_feedback_window.setVisibility(View.VISIBLE);
			gracias.setVisibility(View.VISIBLE);
			this.gracias_title.setText(getString(R.string.OptionsPickerViewControllerNoDestinationSelectedAlertViewTitle));
			this.gracias_texto.setText(getString(R.string.PoiTableViewControllerErrorReportFailedSending));
		}
	}
	
	/**
	 * Back steps through the states: error returns to the form so the text can be resent, and wait
	 * is swallowed so a send in progress cannot be left. Negative and thanks return to main, while
	 * main tracks the close, writes app_launches as 0 and finishes. The return value is what
	 * onKeyDown reports as consumed.
	 */
	private Boolean backPressed(){
		if (actual_window.equals("error")) {
			changeWindow("negative");
			return true;
		}else if(actual_window.equals("wait")){
			return true;
		}else if (!actual_window.equals("main")) {
			changeWindow("main");
			return true;
		}else if(actual_window.equals("main")){
			trackCloseWindow();
			Functions.writeSharedPreference(mContext, "app_launches", 0L);
			finish();
			return false;
		}
		return false;
	}
	
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
 
	  if (keyCode == KeyEvent.KEYCODE_BACK) {
		  return backPressed();
	  }
 
	  return super.onKeyDown(keyCode, event);
    }
	
	
	public void unlike(View v){
		changeWindow("negative");
	}
	
	
	public void sendFeedback(View v){
		changeWindow("wait");
		
        // Created here on the UI thread, so handleMessage runs there and may change views; what is
        // 1 for success and -1 for failure or an exception.
        final Handler mHandler=new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what==1) {
                	Functions.writeSharedPreference(mContext, "show_rater_again", true);
                	Functions.writeSharedPreference(mContext, "rater_feedback", "");
                	changeWindow("thanks");
                	// On success the draft is cleared, and the thanks panel stays up for 2000 ms
                	// before the activity closes.
                	new Handler().postDelayed(new Runnable() {
    					@Override
    					public void run() {
    						getSupportActivity().finish();
    					}
    				}, 2000);
                }
                else {
                	// On failure the typed text is saved so reopening the window restores it, and
                	// the error panel shows the back button for returning to the form.
                	Functions.writeSharedPreference(mContext, "show_rater_again", false);
                	Functions.writeSharedPreference(mContext, "rater_feedback", ""+texto_feedback.getText().toString());
            		changeWindow("error");
                }
            }
        };
        
        
        // Tracking and the network call run off the UI thread; each path, the exception path
        // included, sends one message to mHandler, so the wait panel gets replaced.
        Thread t=new Thread() {
            public void run() {
                try {
                	Bundle b = new Bundle();
    		        b.putString("text length", ""+texto_feedback.getText().toString().trim().length() );
    		        AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("RaterWindowActivity"), mContext.getClass().getName(), "Enviar formulario de mejora", b);
    		        boolean correcto = ApiCalls.sendUserFeedback(getSupportActivity(),User.getLoggedUserId(getSupportActivity()),""+texto_feedback.getText().toString(),User.getUserSystemEmail(getSupportActivity()));
    		        if (correcto)
    		        	mHandler.sendEmptyMessage(1);
    		        else
    		        	mHandler.sendEmptyMessage(-1);
    		        	
                } catch(Exception e) {
                	mHandler.sendEmptyMessage(-1);
                }
            }
        };
        t.start();
	}
	
	
	public void back(View v){
		backPressed();
	}
	
	/**
	 * Unlike leaving from the main panel with back, this writes app_launches as -2 rather than 0.
	 */
	public void close(View v){
		trackCloseWindow();
		finish();
		Functions.writeSharedPreference(mContext, "app_launches", -2L);
	}
	
	private void trackCloseWindow(){
		Bundle b = new Bundle();
        b.putString("type", "valorar app");
		AmplitudeWorker.getInstance(mContext).trackEvent(
				ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("RaterWindowActivity"),
				mContext.getClass().getName(), "Alerta: Click en cerrar", b);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Tracking.trackView(this,ScreenStack.getInstance().getFriendlyScreenName(this));
	}
	
}
