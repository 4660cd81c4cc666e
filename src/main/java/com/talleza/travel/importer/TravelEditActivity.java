/*
 * Shows the editing screen for one album. onCreate reads "album_id" from the extras and adds a
 * TravelEditFragment for it, or finishes if there are no extras. Between onStart and onStop a
 * receiver passes POI naming and publishing broadcasts to the fragment, and several of them are
 * filtered by comparing the broadcast's id with albumId. Once a trip id is known, from
 * END_PUBLISH_ALBUM or from the "pub_al_" preference read in onResume, goTrip opens the trip and
 * finishes. Back and home go through finishActivity, which asks for confirmation while canPublish
 * is set and this album is not being published.
 */
package com.talleza.travel.importer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.PoiCluster;
import com.evsavel.app.model.UserModel;
import com.evsavel.app.service.ServiceStatusReceiver;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.core.ControlSingleton;
import com.talleza.travel.importer.fragments.TravelEditFragment;

public class TravelEditActivity extends MnActivity implements TravelEditFragment.TravelActivityEditChangesListener 
{
	/**
	 * The content root starts fully transparent; show() fades it in.
	 */
	private View view;
	/**
	 * Stays 0 if the extra is absent, because Bundle.getInt returns 0 for a missing key.
	 */
	private int albumId = 0;
	private TravelEditFragment mTravelEditFragment;
    private IntentFilter mIntentFilter;
    
    private PoisServiceStatusReceiver mPoisServiceStatusReceiver;
    /**
     * Set by the fragment's onAcurateProcessFinished callback; while true, leaving asks for
     * confirmation unless a publish is running.
     */
    private Boolean canPublish = false;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The window feature has to be requested before any content is added.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

		view = findViewById(android.R.id.content);
		view.setAlpha(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bg));
        
        
        Bundle b = (getIntent().getExtras());
        if (b != null) 
        {
        	albumId = b.getInt("album_id");
        	
        	// Tracks the push click only when the launch extra is true; a missing extra defaults
        	// to false.
        	if(b.getBoolean("from_new_travel_detected", false) == true)
        	{
        		Tracking.trackEvent(mContext, "push_trip_ready", "click", "", 0L);
        	}

			mTravelEditFragment = new TravelEditFragment(albumId);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.frame, mTravelEditFragment).commit();
			mTravelEditFragment.setOnTravelActivityEditChangesListener(this);
			
        }
        else 
        {
        	finish();
        }

		getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setDisplayUseLogoEnabled(false);
        setBarTitle("            ");
        Utilities.log("Start TEA");
	}
	
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Registered in onStart and released in onStop, so broadcasts are still handled while the
		// activity is paused but visible.
		mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("com.evsavel.intent.service.PROGRESS_NAME_POIS");
		mIntentFilter.addAction("com.evsavel.intent.service.END_NAME_POIS_COARSE");
		mIntentFilter.addAction("com.evsavel.intent.service.PROGRESS_NAME_POIS_ACCURATE");
		mIntentFilter.addAction("com.evsavel.intent.service.END_NAME_POIS_ACCURATE");
		mIntentFilter.addAction("com.evsavel.intent.service.UNRECOVERABLE_ERROR_ACCURATE_POIS");
		mIntentFilter.addAction("com.evsavel.intent.publish.service.PROGRESS_FAST_POI");
		mIntentFilter.addAction("com.evsavel.intent.publish.service.END_PUBLISH_ALBUM");
		mIntentFilter.addAction("com.evsavel.intent.publish.service.ERROR_PUBLISH_ALBUM");

        mPoisServiceStatusReceiver = new PoisServiceStatusReceiver();
        
        registerReceiver(mPoisServiceStatusReceiver, mIntentFilter);
        Utilities.log("TEA register filters");
	}
    
    /**
     * Each action is checked on its own. The progress actions apply only when "element_id" equals
     * albumId; for example, PROGRESS_FAST_POI with element_id equal to albumId, progress 2 and
     * total 5 calls setProgress(2, 5, "publish"), while other albums are ignored.
     */
    public class PoisServiceStatusReceiver extends ServiceStatusReceiver
	{
        @Override
        public void onReceive(Context context, Intent intent) 
        {
        	Utilities.log("ACTION_PROGRESS_NAME_POIS");
        	// Coarse naming progress reloads the album without checking any id.
        	if(intent.getAction().equals("com.evsavel.intent.service.PROGRESS_NAME_POIS"))
        	{
        		mTravelEditFragment.startAlbumTask(true);
        	}
        	
        	if(intent.getAction().equals("com.evsavel.intent.service.PROGRESS_NAME_POIS_ACCURATE")
        			|| intent.getAction().equals("com.evsavel.intent.publish.service.PROGRESS_FAST_POI"))
        	{
        		Utilities.log("ACTION_PROGRESS_NAME_POIS_ACCURATE");
        		int progress = intent.getExtras().getInt("progress");
        		int total = intent.getExtras().getInt("total");
        		int element_id = intent.getExtras().getInt("element_id");
        		if(element_id == albumId)
        		{
        			Utilities.log("PublishService progress "+progress+"/"+total);
        			mTravelEditFragment.setProgress(progress, total, intent.getAction().equals("com.evsavel.intent.service.PROGRESS_NAME_POIS_ACCURATE") ? "accurate" : "publish");
        		}
        		
            }
        	
        	if(intent.getAction().equals("com.evsavel.intent.service.END_NAME_POIS_ACCURATE"))
        	{
        		Utilities.log("ACTION_END_NAME_POIS_ACCURATE");
        		mTravelEditFragment.onAcurateProcessFinished();
            }
        	
        	if(intent.getAction().equals("com.evsavel.intent.service.UNRECOVERABLE_ERROR_ACCURATE_POIS"))
        	{
        		Utilities.log("ACTION_UNRECOVERABLE_ERROR_ACCURATE_POIS");
        		// Clears this album's running flag in ControlSingleton before showing the error,
        		// so later checks no longer see the accurate pass as running.
        		ControlSingleton.getInstance().setAccuratePoisRunning(albumId, false);
        		mTravelEditFragment.setError(true);
            }
        	
        	if(intent.getAction().equals("com.evsavel.intent.publish.service.END_PUBLISH_ALBUM"))
        	{
        		Utilities.log("END_PUBLISH_ALBUM");
        		// The end-of-publish broadcast carries its id in "album_id", while the publish
        		// error reads it from "element_id".
        		int album_id = intent.getExtras().getInt("album_id");
        		int trip_id = intent.getExtras().getInt("trip_id");
        		if(album_id == albumId)
        		{
        			goTrip(trip_id);
        		}
            }
        	
        	if(intent.getAction().equals("com.evsavel.intent.publish.service.ERROR_PUBLISH_ALBUM"))
        	{
            	Utilities.log("ERROR_PUBLISH_ALBUM");
            	int album_id = intent.getExtras().getInt("element_id");
            	
            	if(album_id == albumId)
            	{
        			mTravelEditFragment.setCroutonError();
            	}	
        	}
        }
    }

	/**
	 * Expects a PoiCluster as the view's tag. Each extra is added only when the field is present
	 * or positive, and a blank title is sent as "". The result comes back under 3233, which
	 * reloads the album. Any exception while building or sending the tracking event is ignored.
	 */
	public void changePoiName(View v)
	{
		PoiCluster poi = (PoiCluster) v.getTag();
		Intent i = new Intent(TravelEditActivity.this, ChangePoiNameActivity.class);
		if(poi != null && poi.unique_hashcode != null)
			i.putExtra("poi_hashcode", poi.unique_hashcode);
		if(poi != null && poi.poi_id > 0)
			i.putExtra("poi_id", poi.poi_id);
		if(poi != null && poi.album_id > 0)
			i.putExtra("album_id", poi.album_id);
		if(poi != null && poi.title != null)
			i.putExtra("customName", poi.title.trim().length()>0 ? poi.title : "");
		
		startActivityForResult(i, 3233);
		
		try
		{
			String userEmail =  User.getUserSystemEmail(mContext);
			// Tracking is skipped for two fixed account emails.
			if(!userEmail.equals("tester1@mail.example") && !userEmail.equals("tester2@mail.example"))
			{
				Tracking.trackEvent(TravelEditActivity.this, "new_travels", userEmail, "Change poi name: "+poi.title.trim()+". Album: "+mTravelEditFragment.getAlbum().title+". Pois: "+mTravelEditFragment.getAlbum().poiClusters.size(), 0L);
			}
			
		}
		catch(Exception e)
		{
		}
		
	}
	
	/**
	 * A missing or empty "edited_pois_album_<id>" config value (for example "edited_pois_album_12"
	 * when albumId is 12) counts as no edits. Publishing then waits for the user to confirm in the
	 * dialog; otherwise it starts at once.
	 */
	public void publishTravel(View v)
	{
		// Comprobamos que haya habido al menos una edición.
		String edited_pois = mTravelEditFragment.readConfig("edited_pois_album_"+albumId);
		
		if(TextUtils.isEmpty(edited_pois))
		{
			//Tenemos que mostar el dialogo
			CustomDialogs.okCancelAlertCustom(TravelEditActivity.this, R.string.no_edited_pois_title, R.string.no_edited_pois_message, R.string.no_edited_pois_ok, R.string.no_edited_pois_cancel, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					mTravelEditFragment.publishTravel();
				}
			});
			Utilities.log("ControlEditPoisLog se va sin editar");
		}
		else
		{
			mTravelEditFragment.publishTravel();
		}
	}

	@Override
	public void onStop(){
		super.onStop();
        unregisterReceiver(mPoisServiceStatusReceiver);
	}
	
	public void show()
	{
		// Fades the content from alpha 0 to 1 over 300 ms.
		ValueAnimator colorAnim = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
		colorAnim.setDuration(300);
		colorAnim.start();
	}
	
	private void finishActivity()
	{
		// Does nothing while no fragment exists.
		if(mTravelEditFragment != null)
		{
			// Confirmation is asked only when publishing is possible and this album's publish is
			// not already running; choosing to leave calls finishIntent.
			if(canPublish && !ControlSingleton.getInstance().getPublishingAlbumRunning(albumId))
			{
				Utilities.log("ControlEditPoisLog mostramos el dialogo");
				CustomDialogs.okCancelAlertCustom(getSupportActivity(), R.string.prevent_back_title, R.string.prevent_back_message, R.string.prevent_back_ok, R.string.prevent_back_cancel, null, new View.OnClickListener() 
				{
					
					@Override
					public void onClick(View v) 
					{
						finishIntent();
					}
				});
			}
			else
			{
				finishIntent();	
			}
		}
		
	}
	
	private void finishIntent()
	{
		Intent returnIntent = new Intent();
		// The result is always RESULT_OK; the "com.evsavel.app.result" extra is "reload" or
		// "no_changes", depending on the fragment's reloadPreviousActivity.
		setResult(RESULT_OK,returnIntent);
		if(mTravelEditFragment.reloadPreviousActivity)
		{
			Utilities.log("TravelEditChangesListener reload");
			returnIntent.putExtra("com.evsavel.app.result", "reload");	
		}
		else
		{
			Utilities.log("TravelEditChangesListener no changes");
			returnIntent.putExtra("com.evsavel.app.result", "no_changes");
		}
		
		finish();
	}
	
	@Override
	public void onBackPressed()
	{
		// Back goes through finishActivity instead of closing directly, so the confirmation dialog
		// can step in.
		finishActivity();	
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		if (item.getItemId() == android.R.id.home) 
		{
			finishActivity();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onAcurateProcessFinished() 
	{
		canPublish=true;
	}
	
	public void onResume()
	{
		super.onResume();
	  
		UserModel user = User.getLoggedjsonUser(this);
		// Counts as logged in only when a user exists with a non-empty ID other than "0".
		logged = (user!=null && user.ID!=null && user.ID.length()>0 && !user.ID.equals("0"));
		// The published trip id is stored as a long under "pub_al_<albumId>" and cast to int; the
		// default 0 means not yet published.
		int trip_id = (int) Functions.readSharedPreference(getApplicationContext(), "pub_al_"+albumId, 0L);
	  
		if (logged)
		{
			 if (trip_id > 0)
			 {
				 goTrip(trip_id);
			 }
		}

		else
		{
			 if (trip_id > 0)
			 {
				 // A published album with no logged-in user sends the user to login; the outcome
				 // is handled under OPEN_LOGIN_ACTIVITY_REQUEST_CODE.
				 Router.startLoginActivity(this, false, null, null, Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
			 }
		}
	} 
	
	
	/**
	 * Opens the trip view with sharing shown and finishes this activity, so back does not return
	 * to the editor.
	 */
	private void goTrip(int trip_id)
	{
		Intent i = Router.getVisualTripActivityIntent(getSupportActivity(), trip_id, null);
	  	i.putExtra("show_share", true);
		startActivity(i);
		finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		switch (requestCode) 
		{
			case 3233:
			// Returning from the rename screen reloads the album whatever the result code.
			mTravelEditFragment.startAlbumTask(true);
			break;
		
			case Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE:
			// A successful login reloads the album; any other result closes the editor.
			if (resultCode == RESULT_OK)
			{
				mTravelEditFragment.startAlbumTask(true);
			}
			
			else 
			{
				finish();
			}
			break;
		
			case Constants.OPEN_LOGIN_ACTIVITY_FOR_PUBLISH_REQUEST_CODE:
			// A successful login for publishing restarts the publish; any other result leaves the
			// screen as it is.
			if (resultCode == RESULT_OK)
			{
				mTravelEditFragment.publishTravel();
			}
			break;
		
			default:
			break;
		}
	}

}
