/*
 * Shows up to 15 comments on a place written in one language, and can swap each one's text for a
 * translation into the app's language. onCreate reads poi_id, lang and title from the saved state
 * or the intent, then fetches the comments on a background thread. StaticGetCommentsHandler
 * inflates one row per comment on the UI thread and enables the checkbox. Checking the box starts
 * one thread per comment; each calls the translation API and posts its result to
 * StaticTranslationHandler, which writes the text into a row. Unchecking clears the rows and
 * rebuilds them with the original text. Both handlers hold the activity only weakly, so their
 * messages do nothing once it has been collected.
 */
package com.evsavel.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.api.ApiPoisGetComments;
import com.evsavel.app.api.ApiPoisGetTranslateComment;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.model.FullComment;
import com.evsavel.app.model.UserModel;
import com.evsavel.app.utilities.StringUtils;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DrunkenTranslatorActivity extends MnActivity {

	private String poi_id = "";
	private String lang = "";
	private String title = "";

	/**
	 * Written by the loading thread and read on the UI thread by both handlers. Row i of
	 * experiences_container is built from comments.get(i), and the translator loop relies on that
	 * order.
	 */
	private ArrayList<FullComment> comments;
	private ViewGroup experiences_container;
	private CheckBox enable_translator;
	private LayoutInflater inflater;

	private EvsavelSpinner spinner;

	private StaticGetCommentsHandler mStaticGetCommentsHandler;
	private StaticTranslationHandler mStaticTranslationHandler;
	
	/**
	 * The avatar's tag holds the UserModel set in setExperienceItem. A click opens that user's
	 * profile and logs the navigation with its source.
	 */
	View.OnClickListener avatarListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UserModel user = (UserModel) v.getTag();
			Router.openProfile( v.getContext(), user.ID );
			AmplitudeWorker.getInstance(getSupportActivity()).trackGoProfile(getSupportActivity(), 
																			 "DrunkenTranslatorActivity" , 
																			 user.ID, 
																			 user.NAME, 
																			 "poi", 
																			 "traductor borracho", "", "", "", "click on user avatar");
		}
	};	

	CompoundButton.OnCheckedChangeListener checkedChangedListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Each row first shows a waiting text. The loop index is copied into a final local so
			// the anonymous thread can use it.
			if(isChecked){
				for( int i = 0; i < comments.size(); i++ ) {
					final int index = i;

					ViewGroup experience_item = (ViewGroup) experiences_container.getChildAt(i);
					TextView experience_content = (TextView) experience_item.findViewById(R.id.activity_experience);
					experience_content.setText(StringUtils.asUpperCaseFirstChar(getString(R.string.HomeTableSectionViewControllerSubtitleWaitingForLocation)));
					Thread apiCallThread = new Thread() {
						@Override
						public void run() {
							// array_position is sent with each request. The handler then picks the
							// target row from the POSITON value of the reply, not from the loop
							// index.
							String[] params = {
									"array_position=" + index,
									"from_lang=" + lang,
									"to_lang=" + getString(R.string.real_lang),
									"comment_id=" + comments.get( index ).COMMENT.ID
							};
							ApiPoisGetTranslateComment api = new ApiPoisGetTranslateComment(DrunkenTranslatorActivity.this);
							FullComment translated_comment = api.getData(params, true);

							// The translated text and position are stored on the shared list
							// element, and that same object is sent as the message payload.
							comments.get( index ).TRANSLATED_TEXT = translated_comment.TRANSLATED_TEXT;
							comments.get( index ).POSITON = translated_comment.POSITON;

							Message message = mStaticTranslationHandler.obtainMessage(1, comments.get( index ));
							mStaticTranslationHandler.sendMessage(message);
						}
					};
					apiCallThread.start();
				}
			}
			else{
				// Unchecking removes every row and sends an empty message.
				// StaticGetCommentsHandler then rebuilds the rows from comments, which still hold
				// their original CONTENT.
				experiences_container.removeAllViews();
				Message message = mStaticGetCommentsHandler.obtainMessage();
				mStaticGetCommentsHandler.sendMessage(message);
			}
		}
	};	

	static public class StaticGetCommentsHandler extends Handler {
		WeakReference<DrunkenTranslatorActivity> mDrunKenTranslatorActivityReference;

		public StaticGetCommentsHandler(DrunkenTranslatorActivity drunkenTranslatorActivityReference) {
			mDrunKenTranslatorActivityReference = new WeakReference<DrunkenTranslatorActivity>( drunkenTranslatorActivityReference );
		}

		@Override
		public void handleMessage(Message message) {
			DrunkenTranslatorActivity drunkenTranslatorActivity = mDrunKenTranslatorActivityReference.get();
			if( drunkenTranslatorActivity != null ) {
				try{
					// Builds the rows on the UI thread. The checkbox is enabled, and its listener
					// attached, only when at least one comment came back. Any exception is
					// printed, and the rest of this pass is skipped.
					for( int i = 0; i < drunkenTranslatorActivity.comments.size(); i++ ) {
						drunkenTranslatorActivity.setExperienceItem( drunkenTranslatorActivity.comments.get( i ) );
					}
					if(drunkenTranslatorActivity.comments.size() > 0){
						drunkenTranslatorActivity.enable_translator.setEnabled( true );
						drunkenTranslatorActivity.enable_translator.setOnCheckedChangeListener( drunkenTranslatorActivity.checkedChangedListener );
					}
					if( drunkenTranslatorActivity.spinner != null ) {
						drunkenTranslatorActivity.spinner.hide();
					}
				}
				catch(Exception e){
					e.printStackTrace();
				}	
			}
		}
	}

	static public class StaticTranslationHandler extends Handler {
		WeakReference<DrunkenTranslatorActivity> mDrunKenTranslatorActivityReference;

		public StaticTranslationHandler(DrunkenTranslatorActivity drunkenTranslatorActivityReference) {
			mDrunKenTranslatorActivityReference = new WeakReference<DrunkenTranslatorActivity>( drunkenTranslatorActivityReference );
		}

		@Override
		public void handleMessage(Message message) {
			DrunkenTranslatorActivity drunkenTranslatorActivity = mDrunKenTranslatorActivityReference.get();
			if( drunkenTranslatorActivity != null ) {
				try{
					// A translation that arrives after the box was unchecked is dropped, so it
					// cannot overwrite the rebuilt original text.
					if( !drunkenTranslatorActivity.enable_translator.isChecked() ) {
						return;
					}
					FullComment translated_comment = (FullComment) message.obj;
					Utilities.log("Comment position " + translated_comment.POSITON);

					ViewGroup translated_experience_item = (ViewGroup) drunkenTranslatorActivity.experiences_container.getChildAt(translated_comment.POSITON);
					TextView translated_experience_content = (TextView) translated_experience_item.findViewById(R.id.activity_experience);

					translated_experience_content.setText(translated_comment.TRANSLATED_TEXT);
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// These three keys are the ones onCreate reads back when the activity is recreated.
		outState.putString("poi_id", poi_id);
		outState.putString("lang", lang);
		outState.putString("title", title);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_drunken_translator);

		mStaticGetCommentsHandler = new StaticGetCommentsHandler(this);
		mStaticTranslationHandler = new StaticTranslationHandler(this);

		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		Bundle bundle = (savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
		if(bundle != null){
			poi_id = bundle.getString("poi_id");
			lang = bundle.getString("lang");
			title = bundle.getString("title");
		}
	
		setBarTitle(title);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		experiences_container = (ViewGroup) findViewById( R.id.experiences_container );
		enable_translator = (CheckBox) findViewById( R.id.enable_translator );

		// Fills the "%@" in the label with the language name, found through the string resource
		// whose name equals lang. The whole label is then upper-cased before it is capitalized.
		setBarSubtitle(Utilities.capitalize(getString(R.string.CommentsInOtherLanguagesTableViewControllerLanguageLabel)
				.replace("%@", Utilities.getStringResourceByName(this, lang)).toUpperCase()));
		spinner = new EvsavelSpinner(this, getString(R.string.HomeViewControllerLoadingPois), "", true);
		spinner.makeVisible();

		// Runs off the UI thread because the API call blocks. The result goes to the handler
		// rather than into views, since views may only be touched on the UI thread.
		Thread apiCallThread = new Thread() {
			@Override
			public void run() {
				String[] params = {
						"force_lang=" + lang,
						"limit=15",
						"poi_id=" + poi_id
				};
				ApiPoisGetComments api = new ApiPoisGetComments(DrunkenTranslatorActivity.this);
				comments = api.getData(params, true);

				Message message = mStaticGetCommentsHandler.obtainMessage();
				mStaticGetCommentsHandler.sendMessage(message);
				interrupt();
			}
		};

		apiCallThread.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The spinner is released and set to null, so later null checks in the handlers skip it.
		if( spinner != null ) {
			spinner.destroy();
			spinner.dismiss();
			spinner = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();

		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
	}


	/**
	 * Inflates a row with no parent and hides the image layer, title, likes and promoted parts, so
	 * only the avatar and text remain. The text line limit is lifted so long comments show in
	 * full. The avatar image is cleared first and then loaded only when the URL is not empty.
	 */
	private void setExperienceItem(FullComment comment) {
		ViewGroup experience_item = (ViewGroup) inflater.inflate( R.layout.item_poi_fragment_activity_element, null );

		experience_item.findViewById( R.id.experience_image_layer ).setVisibility(View.GONE);
		experience_item.findViewById( R.id.FirstRowTitle ).setVisibility(View.GONE);
		experience_item.findViewById( R.id.activity_user_likes ).setVisibility(View.GONE);
		experience_item.findViewById( R.id.PromotedActivity ).setVisibility(View.GONE);


		RoundedImageView experience_user_avatar= (RoundedImageView) experience_item.findViewById( R.id.user_avatar );
		experience_user_avatar.setTag(comment.USER);
		experience_user_avatar.setOnClickListener( avatarListener );

		TextView experience_content = (TextView) experience_item.findViewById(R.id.activity_experience);
	    experience_content.setMaxLines( Integer.MAX_VALUE );
	    experience_content.setText(comment.COMMENT.CONTENT);

		experience_user_avatar.setImageResource( 0 );
		if(comment.USER.AVATAR.length() > 0) ImageWorker.getInstance().displayImage(comment.USER.AVATAR, experience_user_avatar);
		
		experiences_container.addView(experience_item);
		experiences_container.setVisibility( View.VISIBLE );
	}
}
