/*
 * Runs the travel import screen. onCreate puts an AddPoiTravelsFragment into the frame and becomes
 * its listener. While the activity is resumed, a broadcast receiver passes the service's progress,
 * completion and error actions on to that fragment. When the fragment asks to create a POI or open
 * a travel, the activity starts login and stores the chosen route, plus the thumbnail, position
 * and album for a travel, so onActivityResult can carry on after login. The home-city dialog is
 * guarded by a flag in ControlSingleton, and both of its listener paths restart album creation.
 */
package com.talleza.travel.importer;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.dialogs.SelectHomeDialogFragment;
import com.evsavel.app.model.Album;
import com.evsavel.app.service.ServiceStatusReceiver;
import com.evsavel.app.service.ServiceUtilities;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.core.ControlSingleton;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;
import com.talleza.travel.importer.fragments.AddPoiTravelsFragment;

public class MainImporterActivity extends MnActivity implements AddPoiTravelsFragment.OnStartContentCreateProcessListener, SelectHomeDialogFragment.OnSelectHomeDialogFragmentEventsListener

{
	/**
	 * A new filter and receiver are built in each onResume and released in onPause, so broadcasts
	 * are handled only while this screen is in the foreground.
	 */
	private IntentFilter mIntentFilterForAlbumCreator;
    private AlbumCreatorServiceStatusReceiver mAlbumCreatorServiceStatusReceiver;
    
    private AddPoiTravelsFragment mAddPoiTravelsFragment;
    /**
     * Guards paintTravels so the fragment reads travels from the database once; each caller that
     * wants a fresh read clears it first.
     */
    private Boolean painted = false;
    /**
     * Set to "poi" or "travels" when login is started; after a successful login, onActivityResult
     * sends any value other than "poi" down the travel branch.
     */
    private String route = "";
    /**
     * thumbView, yPos and album are stored by onStartTravel so the zoom into that album can be
     * replayed once login returns.
     */
    View thumbView;
    float yPos;
    Album album;
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Android requires window features to be requested before content is added, so this must
		// stay ahead of setContentView.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bg));
		getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setDisplayUseLogoEnabled(false);
        setBarTitle("            ");

		mAddPoiTravelsFragment = new AddPoiTravelsFragment();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.frame, mAddPoiTravelsFragment).commit();
		// The same fragment instance is kept in mAddPoiTravelsFragment so the receiver and
		// onActivityResult can call into it later.
		mAddPoiTravelsFragment.setOnStartContentCreateProcessListener(this);

		// Only a "from" extra equal to "notification" marks the screen as visited; null extras or
		// a missing key fail the earlier checks and skip it.
		Bundle b = (getIntent().getExtras());
        if (b != null && b.getString("from") != null && b.getString("from").equals("notification"))
        {
            Functions.writeSharedPreference(getSupportActivity(), "main_importer_activity_visited", true);
        }
	}
	
	public void onResume()
	{
		super.onResume();
		
		mIntentFilterForAlbumCreator = new IntentFilter();
		mIntentFilterForAlbumCreator.addAction("com.evsavel.intent.service.PROGRESS_ALBUMS");
		mIntentFilterForAlbumCreator.addAction("com.evsavel.intent.service.START_CREATE_ALBUMS");
		mIntentFilterForAlbumCreator.addAction("com.evsavel.intent.service.END_CREATE_ALBUMS");
		mIntentFilterForAlbumCreator.addAction("com.evsavel.intent.service.START_CREATE_POI_CLUSTERS");
		mIntentFilterForAlbumCreator.addAction("com.evsavel.intent.service.END_CREATE_POI_CLUSTERS");
		mIntentFilterForAlbumCreator.addAction("com.evsavel.intent.service.UNRECOVERABLE_ERROR");
		mIntentFilterForAlbumCreator.addAction("com.evsavel.intent.service.PROGRESS_ORDER_ALBUMS");
		mIntentFilterForAlbumCreator.addAction("com.evsavel.intent.service.NEED_REQUEST_USER_CITY");

        mAlbumCreatorServiceStatusReceiver = new AlbumCreatorServiceStatusReceiver();
        registerReceiver(mAlbumCreatorServiceStatusReceiver, mIntentFilterForAlbumCreator);
        
        
        if(TravelsDatabaseHelper.getInstance(getSupportActivity()).readIfHavePermissionsToImport())
		{
        	Utilities.log("startCreateAlbums tiene permisos");
		}
		else
		{
        	Utilities.log("startCreateAlbums no nos ha dado permisos");
		}
        // Any tracking exception is swallowed so it cannot stop onResume.
        try
        {
        	Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
        }
        catch(Exception e){}
        
        // The city dialog opens on resume only if no album creation is running and the
        // "needRequestUserCity" preference is set; the trips-ready dialog preference is then
        // cleared.
        if(!ControlSingleton.getInstance().getCreateAlbumsRunning() && Functions.readSharedPreference(getSupportActivity(), "needRequestUserCity", false))
		{
			startRequestUserCityWindow();
			Functions.writeSharedPreference(getSupportActivity(), "show_trips_ready_dialog_later", false);
		}
	}
	
	
	public void onPause()
	{
		super.onPause();
		// Pairs with registerReceiver in onResume; each resume registers a fresh receiver that
		// this releases.
		unregisterReceiver(mAlbumCreatorServiceStatusReceiver);
	}
	

	/**
	 * Runs getTravelsFromDb only while painted is false, then sets it, so repeated calls make just
	 * one read until a caller clears the flag.
	 */
	private void paintTravels()
	{
		if (!painted)
		{
			mAddPoiTravelsFragment.getTravelsFromDb();
			painted = true;
		}
	}
	
	/**
	 * Compares the action against each case in turn. The two progress actions send the "progress"
	 * and "total" extras with a stage label; for example, PROGRESS_ORDER_ALBUMS with progress 3
	 * and total 10 calls setProgress(3, 10, "clusters").
	 */
	public class AlbumCreatorServiceStatusReceiver extends ServiceStatusReceiver
	{
        @Override
        public void onReceive(Context context, Intent intent) 
        {
        	if (intent.getAction().equals("com.evsavel.intent.service.END_CREATE_POI_CLUSTERS"))
            {
         		// Clearing the flag forces a fresh read even if travels were already painted.
         		painted=false;
         		paintTravels();
            }

        	if (intent.getAction().equals("com.evsavel.intent.service.NEED_REQUEST_USER_CITY"))
            {
        		startRequestUserCityWindow();
            }

            if(intent.getAction().equals("com.evsavel.intent.service.PROGRESS_ALBUMS"))
            {
            	mAddPoiTravelsFragment.setProgress(intent.getExtras().getInt("progress"), intent.getExtras().getInt("total"), "pictures");
            }
            
            if(intent.getAction().equals("com.evsavel.intent.service.PROGRESS_ORDER_ALBUMS"))
            {
            	mAddPoiTravelsFragment.setProgress(intent.getExtras().getInt("progress"), intent.getExtras().getInt("total"), "clusters");
            }
            
            if(intent.getAction().equals("com.evsavel.intent.service.UNRECOVERABLE_ERROR"))
            {
            	Utilities.log("ACTION_UNRECOVERABLE_ERROR received");
            	mAddPoiTravelsFragment.setUnrecoverableError();
            }
        }
    }

	/**
	 * The ControlSingleton flag is checked and set before the dialog is shown, so requests from
	 * onResume or a broadcast while it is already open are ignored.
	 */
	private void startRequestUserCityWindow()
	{
		if(!ControlSingleton.getInstance().getCityWindowShowing())
		{
			ControlSingleton.getInstance().setCityWindowShowing(true);
			FragmentManager fm = getFragmentManager();
			SelectHomeDialogFragment selectHomeDialogFragment = SelectHomeDialogFragment.newInstance(this);
			selectHomeDialogFragment.setOnSelectHomeDialogFragmentEventsListener(new SelectHomeDialogFragment.OnSelectHomeDialogFragmentEventsListener() {

				@Override
				public void onNeedToCloseActivity() 
				{
					ServiceUtilities.startCreateAlbums(getSupportActivity());
				}
			});
			selectHomeDialogFragment.show(fm, "selectHome");

		}
	}

	
	// The home question made anew after a turn calls this, as the listener given in
	// startRequestUserCityWindow does.
	@Override
	public void onNeedToCloseActivity()
	{
		ServiceUtilities.startCreateAlbums(getSupportActivity());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Utilities.log("TravelEditChangesListener onActivityResult");
		switch (requestCode) 
		{
			// After a successful login, resume the stored request: "poi" opens POI creation, and
			// anything else zooms into the album stored by onStartTravel.
			case Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE:
			if (resultCode == RESULT_OK) 
			{
				logged = true;
				mAddPoiTravelsFragment.logged = true;
				
				if (route.equals("poi"))
				{
					Router.startCreatePoi(getSupportActivity(), "", "", false);
				}
				
				else
				{
					mAddPoiTravelsFragment.zoomImageFromThumb(thumbView, yPos, album, 0);
				}
			}
			break;

			case 3231:
			// Only RESULT_OK triggers a reread of travels; other results leave the list as it is.
			if (resultCode == RESULT_OK) 
			{
				painted=false;
				paintTravels();
			}
			break;
			
			// The travels are reread whatever the result code.
			case Constants.RESUME_FROM_TRAVEL_EDIT_REQUEST_CODE:
				Utilities.log("TravelEditChangesListener RESUME_FROM_TRAVEL_EDIT_REQUEST_CODE");
				mAddPoiTravelsFragment.getTravelsFromDb();
				break;
   
		default:
			break;
		}

	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        if (item.getItemId() == android.R.id.home) 
        {
        	finish();
        }

        return super.onOptionsItemSelected(item);
    }


	/**
	 * Type 0 uses the travel subtitle and any other value uses the POI subtitle. Both use the same
	 * request code, so onActivityResult tells them apart by route.
	 */
	private void loginIntent(int type)
	{
		if(type==0)
			Router.startLoginActivity(getSupportActivity(), false, null, getString(R.string.login_subtitle_generate_your_travels), Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
		else 
			Router.startLoginActivity(getSupportActivity(), false, null, getString(R.string.login_subtitle_create_poi), Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
	}

	@Override
	public void onStartPoi() 
	{
		loginIntent(1);
		route = "poi";
	}

	@Override
	public void onStartTravel(View thumbView, float yPos, Album album) 
	{
		loginIntent(0);
		route = "travels";
		this.thumbView = thumbView;
		this.yPos = yPos;
		this.album = album;
		
	}
}
