/*
 * Shows the places of one trip in a list. onCreate reads the trip id and the edit permission from
 * the extras and fetches the full trip on a plain thread. EditTripDrawHandler, back on the main
 * thread, then either builds the adapter and attaches it to the list or shows a connection error.
 * The spinner shown from the start is hidden once the result is handled.
 */
package com.evsavel.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.widget.ListView;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.TripElementsAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.utilities.Utilities;

import java.lang.ref.WeakReference;

public class TripEditPlacesActivity extends MnActivity{

    private EditTripDrawHandler mEditTripDrawHandler;
    private FullTrip trip;
    private String trip_id = "";
	private TripElementsAdapter adapter;
	/**
	 * Passed straight to the adapter; stays false when the intent carries no extras.
	 */
	private Boolean iCanEdit = false;
	
	private ListView list;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        mEditTripDrawHandler = new EditTripDrawHandler(this);

        if (Utilities.isTablet(TripEditPlacesActivity.this)) {
            MnActivity.makePopUpActivity(TripEditPlacesActivity.this);
        }

        setContentView(R.layout.layout_list_no_top);
		// The spinner is created whether or not the device is online.
		spinner = new EvsavelSpinner(this, getString(R.string.HomeViewControllerLoadingPois), "", true);
		spinner.makeVisible();
		mContext = TripEditPlacesActivity.this;
		
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		setBarTitle(getString(R.string.PoiListEditPlacesHeaderTitle));
		list = (ListView) findViewById(R.id.list);
		
		Bundle bundle = getIntent().getExtras();		
		
		if(bundle != null){
			trip_id = bundle.getString("trip_id");
            iCanEdit = (Boolean)bundle.getBoolean("iCanEdit");
		}

        // A successful fetch posts 1; any exception posts 0, so the handler always gets one
        // message.
        new Thread(){
            public void run() {
                try{
                    trip = ApiCalls.getTrip(getSupportActivity(), trip_id, User.getLoggedUserId(getSupportActivity()), true, 0);
                    mEditTripDrawHandler.sendEmptyMessage(1);
                }
                catch(Exception e){
                    mEditTripDrawHandler.sendEmptyMessage(0);
                }
            }
        }.start();


	}

	private EvsavelSpinner spinner;
	public void onDestroy(){
		super.onDestroy();
        if (spinner != null) {
            spinner.destroy();
            spinner.dismiss();
            spinner = null;
        }
	}

	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	        	// Home only closes this screen; nothing is saved here.
	        	finish();
	            break;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	public void onResume(){
    	super.onResume();
    	Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
   }

    /**
     * Holds the activity weakly so a pending message does not keep a destroyed screen in memory;
     * if the activity is gone, the message is ignored.
     */
    static class EditTripDrawHandler extends Handler {
        WeakReference<TripEditPlacesActivity> mTripEditPlacesActivityReference;

        public EditTripDrawHandler(TripEditPlacesActivity mTripEditPlacesActivity) {
            mTripEditPlacesActivityReference = new WeakReference<TripEditPlacesActivity>(mTripEditPlacesActivity);
        }

        public void handleMessage(Message message) {
            TripEditPlacesActivity activity = mTripEditPlacesActivityReference.get();
            if (activity != null) {
                try {
                    if(message.what == 1) {
                        // The adapter gets the trip, the edit flag and the id, and is told the
                        // owner's id as trip_creator.
                        activity.adapter = new TripElementsAdapter(activity, activity.trip, activity.iCanEdit, activity.trip_id);
                        activity.adapter.trip_creator = "" + activity.trip.TRIP.USER_ID;
                        activity.list.setAdapter(activity.adapter);
                    }
                    else{
                        CustomDialogs.errorConectingToEvsavelToast(activity);
                    }
                    activity.spinner.hide();
                }
                catch(Exception e){
                    // onDestroy may already have set spinner to null, so the error path hides it
                    // only when it still exists.
                    if (activity.spinner != null) {
                        CustomDialogs.errorConectingToEvsavelToast(activity);
                        activity.spinner.hide();
                    }
                }
            }
        }
    }
}
