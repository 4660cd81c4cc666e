/*
 * Shows who liked one experience at a place. It fetches likes for the user_poi_pairs it was given
 * and hands the matching entry to a LikesFragment. onCreate takes its parameters from the saved
 * state or the intent extras. Each onResume shows the spinner if there is none yet and queues the
 * request on MnExecutorService. The background task keeps the LIKES entry whose POI ID equals
 * poi_id and signals the handler with what 1 on a match or 2 otherwise. The handler installs the
 * fragment only for 1 and hides the spinner in both cases.
 */
package com.evsavel.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.fragments.LikesFragment;
import com.evsavel.app.model.api.ApiPoisGetLikes;
import com.evsavel.app.model.api.response.PoisGetLikes;
import com.evsavel.app.utilities.Utilities;

import java.lang.ref.WeakReference;

public class ExperienceLikesActivity extends MnActivity {

	/** Activity params */
	String user_poi_pairs = "";
	String poi_id = "";
	String poi_name = "";
	String poi_creator = "";
	String user_id = "";
	String thumbnail = "";
	
	EvsavelSpinner spinner;
	LikesFragment mLikesReceivedFragment;
	
	/** Data Controllers */
	private StaticLikesReceivedHandler mStaticLikesReceivedHandler; 
	
	/**
	 * Written on the executor thread and read by the handler on the UI thread. If several entries
	 * match, it holds the last one.
	 */
	PoisGetLikes.LikesItem likesItems;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// user_id is not saved because requestLikes fetches it again on every run.
		outState.putString("user_poi_pairs", user_poi_pairs);
		outState.putString("poi_id", poi_id);
		outState.putString("poi_name", poi_name);
		outState.putString("poi_creator", poi_creator);
		outState.putString("thumbnail", thumbnail);
		super.onSaveInstanceState(outState);
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On tablets the activity is turned into a pop-up before its content view is set.
		if(getResources().getBoolean(R.bool.is_tablet))
		{
			makePopUpActivity( this );
		}
		
		setContentView(R.layout.layout_frame);
		mStaticLikesReceivedHandler = new StaticLikesReceivedHandler(this);
		
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		Bundle bundle = (savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
		if(bundle != null){
			user_poi_pairs = bundle.getString("user_poi_pairs");
			poi_id = bundle.getString("poi_id");
			poi_name = bundle.getString("poi_name");
			poi_creator = bundle.getString("poi_creator");
			thumbnail = bundle.getString("thumbnail");
		
			setBarTitle(poi_name);
			// The subtitle is set only when a creator name was passed in. Its name replaces "%@"
			// in the label.
			if(poi_creator != null){
				setBarSubtitle(getString(R.string.MNBUserLikeCellSubtitleUserLikes).replace("%@", poi_creator));
			}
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
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this) + " " + poi_id);
		// The request runs on every resume, so returning to the screen reloads the likes.
		requestLikes();
	}

	
	public void openLikeAction(View v){
		if(mLikesReceivedFragment != null){
			mLikesReceivedFragment.openLikeAction(v);
		}
	}
	
	private void requestLikes() {
		// The spinner is created only once and reused on later resumes. The handler hides it but
		// does not destroy it.
		if(spinner == null) {
			spinner = new EvsavelSpinner(this, getString(R.string.HomeViewControllerLoadingPois), "", true);
			spinner.makeVisible();
		}
		MnExecutorService.addTask(new Runnable() {

			@Override
			public void run() {
				try {
					user_id = User.getLoggedUserId(getSupportActivity());

					String[] params = {
							"user_id=" + user_id,
							"user_poi_pairs=" + user_poi_pairs
					};

					ApiPoisGetLikes api = new ApiPoisGetLikes(ExperienceLikesActivity.this);
					PoisGetLikes data = api.getData(params, false, 0);
					Utilities.log("LikesActivity API OK");
					boolean found = false;
					if(data.response.LIKES.size() > 0) {
						Utilities.log("LikesActivity API OK > 0");
						for(PoisGetLikes.LikesItem like_item: data.response.LIKES) {
							Utilities.log("LikesActivity API FOR poi_id "+poi_id+" like_item POI ID " + like_item.POI.ID);
							// Compares as strings: poi_id is trimmed, and the ID is turned into
							// text, so an extra of " 42 " matches POI ID 42. Each match also
							// copies in the name and thumbnail from the extras and sends message
							// 1.
							if(poi_id.trim().equals("" + like_item.POI.ID)) {
								like_item.POI.NAME = poi_name;
								like_item.POI.THUMBNAIL = thumbnail;
								likesItems = like_item;
								found = true;
								mStaticLikesReceivedHandler.sendEmptyMessage(1);
							}	
						}
					}
					if(!found) mStaticLikesReceivedHandler.sendEmptyMessage(2);
				} catch (Exception e) {
					e.printStackTrace();
					mStaticLikesReceivedHandler.sendEmptyMessage(2);
				}
			}
		});
	}
	
	static class StaticLikesReceivedHandler extends Handler {

		WeakReference<ExperienceLikesActivity> mExperienceLikesActivityReference;
		
		public StaticLikesReceivedHandler(ExperienceLikesActivity experienceLikesActivityReference) {
			mExperienceLikesActivityReference = new WeakReference<ExperienceLikesActivity>(experienceLikesActivityReference);
		}

		@Override
		public void handleMessage(Message msg) {
			ExperienceLikesActivity experienceLikesActivity = mExperienceLikesActivityReference.get();
			if (experienceLikesActivity != null) {
				// Only what 1 builds the fragment from user_id and likesItems. For what 2 the
				// frame is left empty.
				if(msg.what == 1){
					try{
						experienceLikesActivity.mLikesReceivedFragment = new LikesFragment();
						experienceLikesActivity.mLikesReceivedFragment.id = experienceLikesActivity.user_id;
						experienceLikesActivity.mLikesReceivedFragment.type = "experience";
						experienceLikesActivity.mLikesReceivedFragment.likesArray = experienceLikesActivity.likesItems;	
					
						FragmentTransaction ft = experienceLikesActivity.getSupportFragmentManager().beginTransaction();
						ft.replace(R.id.frame,experienceLikesActivity.mLikesReceivedFragment);
						ft.commit();
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
				if(experienceLikesActivity.spinner != null) experienceLikesActivity.spinner.hide();
			}
		}
	}

}
