/*
 * Shows the settings screen for one saved trip or list: it loads the trip in the background, works
 * out from the returned owner and member data whether the current user may rename it, change its
 * privacy or delete it, and fills the form to match. startThread fetches the trip on the executor
 * and posts to mHandler, whose AnotherHandler fills the views on the main thread; this runs from
 * both onCreate and onResume. Leaving through the back key or the home button goes through
 * saveChanges, which sends an update only when something changed and the device is online, and the
 * shared handler closes the screen when that request ends. The offline checkbox separately
 * downloads or removes the local copy, and the delete action removes the trip on the server and
 * locally before returning RESULT_OK.
 */
package com.evsavel.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.api.ApiTripsEditTrip;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.Trip;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.VisualFullTrip;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetVisualTrip;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

public class TripEditActivity extends MnActivity{

    /**
     * Null until the first background load finishes; saveChanges treats null as nothing to save,
     * and handleButton reaches it inside its outer try, so clicks before loading do nothing.
     */
    private VisualFullTrip trip;
    private String trip_id = "";
    /**
     * Becomes true when the privacy box differs from the loaded value or when saveChanges finds a
     * different trimmed name; an update request is sent only while this is true and the device is
     * online.
     */
    private Boolean save = false;
    /**
     * Privacy state as last loaded, used as the baseline so that toggling the box back to its
     * original state resets save to false.
     */
    private Boolean checkboxChecked = false;
    /**
     * Set in AnotherHandler and cleared again there unless the trip is not a store trip, the user
     * is an admin and the device is online.
     */
    private Boolean iAmAdmin = false;
    private Boolean iCanEdit = false;
    private String myUserId = "";
    /**
     * Read from the "is_a_trip" extra; chooses the trip or list wording for the bar title, the
     * delete label and the confirmation dialog.
     */
    private Boolean mIsTrip;
    /**
     * Makes sure the "Guardados: Editar" event is sent only after the first successful load,
     * although onResume loads the trip again.
     */
    private Boolean eventTracked = false;

    /**
     * Progress dialog for the save request; the shared handler cancels it when the request ends.
     */
    private ProgressDialog dialog;
    private CheckBox is_offline;

    /**
     * Dispatches on the clicked view's tag: "users" and "places" open the sub-screens with the
     * trip id, and "places" also passes iCanEdit. "delete_list" asks for confirmation first. Any
     * exception, such as trip not being loaded yet, is swallowed.
     */
    public void handleButton(View v){
        try{
            String action = (String) v.getTag();
            Utilities.log("Click on " + action);

            if(action.equals("users")){
                Intent i = new Intent(mContext, TripEditUsersActivity.class);
                i.putExtra("trip_id", "" + trip.TRIP.ID);
                startActivity(i);
            }
            if(action.equals("places")){
                Intent i = new Intent(mContext, TripEditPlacesActivity.class);
                i.putExtra("trip_id", "" + trip.TRIP.ID);
                i.putExtra("iCanEdit", iCanEdit);
                startActivity(i);
            }
            if(action.equals("delete_list")){
                String title;
                String message;
                // Chooses one of four title and message pairs, trip or list crossed with admin or
                // not, and replaces the "%@" placeholder with the trip name.
                if(mIsTrip){
                    if(iAmAdmin){
                        title = getString(R.string.PoiTripEditDeletePoiTripAlertHeader);
                        message = getString(R.string.PoiTripEditDeletePoiTripAlertText).replace("%@",trip.TRIP.NAME);
                    }
                    else{
                        title =getString(R.string.PoiTripInvitedEditDeletePoiTripAlertHeader);
                        message = getString(R.string.PoiTripInvitedEditDeletePoiTripAlertText).replace("%@",trip.TRIP.NAME);
                    }
                }
                else{
                    if(iAmAdmin){
                        title = getString(R.string.PoiListEditDeletePoiListAlertHeader);
                        message = getString(R.string.PoiListEditDeletePoiListAlertText).replace("%@",trip.TRIP.NAME);
                    }
                    else{
                        title = getString(R.string.PoiListEditDeletePoiListMoreContributors);
                        message = getString(R.string.PoiListEditExitPoiListAlertHeader).replace("%@",trip.TRIP.NAME);
                    }
                }

                CustomDialogs.okCancelAlertCustom(this, title,
                        message,
                        mContext.getResources().getString(R.string.Accept),
                        mContext.getResources().getString(R.string.Cancel), new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                // A spinner that cannot be cancelled stays up while the deletion
                                // runs on a plain thread.
                                final ProgressDialog dialog = new ProgressDialog(mContext);
	    						  dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    						  dialog.setCancelable(false);
	    						  dialog.setMessage(mContext.getString(R.string.HomeTableSectionViewControllerSubtitleWaitingForLocation));
	    						  dialog.show();
	    						  // Runs on the main thread. It dismisses the spinner only while
	    						  // the activity is not finishing. Message 1 means the deletion
	    						  // succeeded, so it sets RESULT_OK and closes the screen for the
	    						  // caller.
	    						  final Handler myHandler = new Handler(){
	    							  public void handleMessage(Message msg) {
	    								  if(dialog.isShowing() && !getSupportActivity().isFinishing()){
	    									try{
	    								  	dialog.cancel();
	    									}catch(Exception e){}
	    								  }
	    								  if(msg.what == 1){
	    									  Intent i = new Intent();
	    									  setResult(Activity.RESULT_OK, i);
	    									  finish();
	    								  }
	    							  }
	    						  };
                                new Thread(){
                                    public void run() {
                                        try{
                                            // On success the downloaded flag is cleared, the local
                                            // travel record is removed and the user's trip list is
                                            // fetched again, all before signalling, so the caller
                                            // sees the updated state.
                                            if(ApiCalls.deleteTrip(mContext,"" + trip.TRIP.ID, User.getLoggedUserId(mContext))){
                                                Trip.setDownloadedByMe(getApplicationContext(), "" + trip.TRIP.ID, false);
                                                TravelsDatabaseHelper db = TravelsDatabaseHelper.getInstance(getSupportActivity());
                                                db.deleteTravelByTripId(trip.TRIP.ID);
                                                ApiCalls.getUserTripsV2(mContext, User.getLoggedUserId(mContext), null, false);
                                                myHandler.sendEmptyMessage(1);
                                            }
                                            else{
                                                // On failure both handlers get 0: myHandler closes
                                                // the spinner, and the shared handler shows a
                                                // connection error when online and finishes the
                                                // screen.
                                                myHandler.sendEmptyMessage(0);
                                                handler.sendEmptyMessage(0);
                                            }
                                        }
                                        catch(Exception e){
                                            myHandler.sendEmptyMessage(0);
                                            handler.sendEmptyMessage(0);
                                        }
                                    }
                                }.start();
                            }
                        }, null);
            }
        }
        catch(Exception e){}
    }

    private EvsavelSpinner spinner;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Utilities.isTablet(TripEditActivity.this)) {
            MnActivity.makePopUpActivity(TripEditActivity.this);
        }

        setContentView(R.layout.layout_edit_trip);
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
            mIsTrip = bundle.getBoolean("is_a_trip");
			trip_id = bundle.getString("trip_id");
			Utilities.log("Bundle trip_id " + trip_id);
		}
        // Offline the loading spinner is never created, so spinner stays null and every later use
        // checks for that.
        if(Network.haveInternetConnection(getSupportActivity())){
            spinner = new EvsavelSpinner(this, getString(R.string.HomeViewControllerLoadingPois), "", true);
            spinner.makeVisible();
        }
        mContext = TripEditActivity.this;
        myUserId = User.getLoggedUserId(getSupportActivity());

		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		// Only trip mode relabels the places label, and only list mode upper-cases the bar title.
		if(mIsTrip){
			setBarTitle(getString(R.string.PoiTripEditSectionHeaderTitle));
			TextView label = (TextView) findViewById(R.id.edit_places_in_poi);
			label.setText(R.string.PoiTripEditPlacesInPoiTripLabel);
		}
		else{
			setBarTitle(getString(R.string.PoiListEditSectionHeaderTitle).toUpperCase());	
		}

        is_offline = (CheckBox)findViewById(R.id.is_offline);
        // The initial state comes from the local database and is set before the listener is
        // attached, so it does not trigger a download or an event.
        is_offline.setChecked(Trip.getOfflineFromDatabase(getApplicationContext(), trip_id));
        // Each toggle logs the old and new state. It then fetches the full trip on the executor
        // and hands it to downloadOrDeleteVisualTrip on the main thread, where checked decides
        // between download and delete. Failures are ignored and the box stays toggled.
        is_offline.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Bundle b = new Bundle();
                b.putString("from", (!isChecked) + "");
                b.putString("to", isChecked + "");
                AmplitudeWorker.getInstance(getSupportActivity()).trackEvent("TripEditActivity", "Guardados: Modo offline", b);
                final boolean checked = isChecked;
                MnExecutorService.addTask(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            final GetVisualTrip visualTrip = ApiCalls.getVisualTrip(getSupportActivity(), Integer.parseInt(trip_id), myUserId, true, "");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Trip.downloadOrDeleteVisualTrip(getSupportActivity(), visualTrip, checked);
                                }
                            });
                        }
                        catch(Exception e){}
                    }
                });
            }
        });
		
		// First load; onResume also calls startThread, so the trip is fetched twice when the
		// screen first appears.
		startThread();
    }
    
    public void onDestroy(){
    	super.onDestroy();
        // The null check covers the offline case, in which no spinner was created.
        if (spinner != null) {
            spinner.destroy();
            spinner.dismiss();
            spinner = null;
        }
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
	    // Back goes through saveChanges, which finishes the screen itself, either at once or after
	    // the request; returning true keeps the default back handling from also running.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveChanges();
	    	handled = true;
	    }
	    else {
	    	handled = super.onKeyDown(keyCode, event);
	    }
	    return handled;
	}
    
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	        	// saveChanges runs, and the item is still passed on to the superclass.
	        	saveChanges();
	            break;
	    }
	    return super.onOptionsItemSelected(item);
	}
    
	public void onResume(){
    	super.onResume();
    	Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
		// Loads the trip again on every resume so the counts and rights follow the latest server
		// data, for example after returning from the users or places screen.
		startThread();
   }
	
	/**
	 * Handles the result of startThread on the main thread: it works out the user's rights from
	 * trip, then fills and enables the form and hides the spinner. Any exception leaves the form
	 * as it was.
	 */
	class AnotherHandler extends Handler {
        public void handleMessage(Message msg) {
		     try{	
		    	String myUserId = User.getLoggedUserId(TripEditActivity.this);
		 		// The trip's owner gets both rights; otherwise a matching member entry grants edit
		 		// or admin when COULD_EDIT or IS_ADMIN is "1".
		 		if(myUserId.equals("" + trip.TRIP.USER_ID)){
		 			iCanEdit = true;
		 			iAmAdmin = true;
		 		}
		 		else if(trip.USERS.size() > 0){
		 			Utilities.log("Comparator trips start");
			 		for (VisualFullTrip.TripUser user : trip.USERS) {
			 			if(user.USER_ID.equals(myUserId)){
                            Utilities.log(" -INTO");
			 				if(user.COULD_EDIT.equals("1")){
                                Utilities.log(" -CAN EDIT");
			 					iCanEdit = true;
			 				}
			 				if(user.IS_ADMIN.equals("1")){
                                Utilities.log(" -IS ADMIN");
			 					iAmAdmin = true;
			 				}
			 			}
					 }
		 		}
		 		else{
		 			iCanEdit = false;
		 			iAmAdmin = false;
		 		}   		

                Utilities.log("Trip ADMIN can edit " + iCanEdit + " Admin " + iAmAdmin);
		 		
		 		View extended_managment_options = findViewById(R.id.extended_managment_options);
		 		
		 		// The management section shows only for a non-store trip whose viewer is an admin
		 		// and online; otherwise both flags are cleared, so an offline owner, for example,
		 		// gets disabled name and privacy fields.
		 		if(trip.TRIP.IN_STORE != 1 && iAmAdmin && Network.haveInternetConnection(getSupportActivity())){
		 			extended_managment_options.setVisibility(View.VISIBLE);
		 		}
		 		else{
		 			iCanEdit = false;
		 			iAmAdmin = false;
		 			extended_managment_options.setVisibility(View.GONE);
		 		}
		 		TextView delete_list = (TextView) findViewById(R.id.delete_list);		 		
		 		TextView total_users = (TextView) findViewById(R.id.total_users);
		 		TextView total_places = (TextView) findViewById(R.id.total_places);
		 		
		 		EditText trip_name = (EditText) findViewById(R.id.trip_name);
		 		
		 		trip_name.setText(trip.TRIP.NAME);
		 		
		 		CheckBox is_private = (CheckBox) findViewById(R.id.is_private);

		 		if(trip.TRIP.PRIVATE == 1){
		 			is_private.setChecked(true);
		 		}
		 		else{
		 			is_private.setChecked(false);
		 		}
		 		// Baseline for the privacy listener below.
		 		checkboxChecked = (Boolean) is_private.isChecked();
		 		
		 		if(mIsTrip){
		 			if(iAmAdmin){
		 				delete_list.setText(getString(R.string.PoiTripEditDeletePoiTripAlertHeader));
		 			}
		 			else{
		 				delete_list.setText(getString(R.string.PoiTripInvitedEditDeletePoiTripAlertHeader));
		 			}
		 		}
		 		else{
		 			if(iAmAdmin){
		 				delete_list.setText(getString(R.string.PoiListEditDeletePoiListAlertHeader));
		 			}
		 			else{
		 				delete_list.setText(getString(R.string.PoiListEditDeletePoiListMoreContributors));
		 			}
		 		}
		 		
		 		// Non-admins get read-only fields; only admins get the listener that can set save.
		 		if(iAmAdmin == false){
		 			trip_name.setEnabled(false);
		 			is_private.setEnabled(false);
		 		}
		 		else{ 			
		 			// An admin with no member entries sees the owner-only delete label.
		 			if(trip.USERS.size() == 0){
		 				delete_list.setText(getString(R.string.PoiListEditDeletePoiListOnlyOwner));
		 			}
		 			is_private.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
						@Override
						public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
							// For example, if the loaded trip is private (baseline true),
							// unchecking sets save to true and checking again sets it back to
							// false.
							if(((Boolean) isChecked).equals(checkboxChecked)){
								save = false;
							}
							else{
								save = true;
							}
						}
					});
		 		}
		 		
		 		int total_users_int = trip.USERS.size();
		 		total_users.setText("" + total_users_int);
		 		total_places.setText("" + trip.getElementCount());

                if (spinner != null) {
                    spinner.hide();
                }

                // Reports the trip's name, owner, counts and privacy and offline state once per
                // activity instance.
                if (!eventTracked) {
                    eventTracked = true;
                    Bundle b = new Bundle();
                    b.putString("name", "" + trip.TRIP.NAME);
                    b.putString("users count", "" + total_users_int);
                    b.putString("owner", "" + trip.TRIP.USER_ID);
                    b.putString("is mine", "" + myUserId.equals("" + trip.TRIP.USER_ID));
                    b.putString("pois count", "" + trip.getPoisCount());
                    b.putString("destination count", "" + trip.getDestinationCount());
                    b.putString("private", "" + is_private.isChecked());
                    b.putString("offline", "" + Trip.getOfflineFromDatabase(getApplicationContext(), trip_id));
                    AmplitudeWorker.getInstance(TripEditActivity.this).trackEvent("TripEditActivity", "Guardados: Editar", b);
                }

		     }
		     catch(Exception e){}
        }
	}
	
	/**
	 * Created at field initialisation, so it delivers on the thread that builds the activity, and
	 * startThread's results reach the views there.
	 */
	final Handler mHandler = new AnotherHandler();
   
   /**
    * Shared completion for the save and the failed delete. It cancels the save dialog, shows the
    * connection error for any code other than 1 only when online, and then finishes in every case,
    * so a failed save still closes the screen.
    */
   final Handler handler = new Handler(){
	   public void handleMessage(Message message) { 
		   try{ 
			   if(dialog != null){
				   dialog.cancel();
			   }
			   if(message.what != 1){
		   			if(Network.haveInternetConnection(getSupportActivity())){
		   				CustomDialogs.errorConectingToEvsavelToast(TripEditActivity.this);
		   			}
		   		}
			   finish();
		   }
		   catch(Exception e){}
	   }
   };
   
   private void saveChanges(){
	   // Before the trip has loaded there is nothing to compare, so the screen just closes.
	   if(trip == null){
		   finish();
		   return;
	   }
	   try{
		   String new_trip_name = ((EditText) findViewById(R.id.trip_name)).getText().toString().trim();

		   // Privacy is encoded as "0" or "1" and compared with the loaded int as a string; for
		   // example, PRIVATE 1 with the box unchecked compares "1" with "0" and logs the change.
		   // The save flag itself comes from the checkbox listener.
		   String isprivate = "0";
		   if(((CheckBox) findViewById(R.id.is_private)).isChecked()){
			   isprivate = "1";
		   }

           if (!(""+trip.TRIP.PRIVATE).equals(isprivate)) {
               Bundle b = new Bundle();
               b.putString("from", "" + trip.TRIP.PRIVATE);
               b.putString("to", "" + isprivate);
               AmplitudeWorker.getInstance(getSupportActivity()).trackEvent("TripEditActivity", "Guardados: Cambiar privacidad", b);
           }

		   final String private_trip = isprivate;
		   
		   // A different trimmed name forces save even when privacy is unchanged.
		   if(!new_trip_name.equals(trip.TRIP.NAME.trim())){
			   save = true;
               Bundle b = new Bundle();
               b.putString("old name", "" + trip.TRIP.NAME.trim());
               b.putString("new name", "" + new_trip_name);
               AmplitudeWorker.getInstance(getSupportActivity()).trackEvent("TripEditActivity", "Guardados: Cambiar nombre", b);
		   }
		   
		   // When nothing changed or the device is offline, the screen closes without a request,
		   // and any edits are dropped.
		   if(save && Network.haveInternetConnection(TripEditActivity.this)){
			   dialog = new ProgressDialog(TripEditActivity.this);
			   dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			   dialog.setCancelable(false);
			   dialog.setMessage(getString(R.string.SavingChanges));
			   dialog.show();
			   new Thread(){
				   public void run(){
					   try{
                           ApiTripsEditTrip api = new ApiTripsEditTrip(TripEditActivity.this);
                           // Request parameters are passed as key=value strings.
                           String params[] = {"user_id=" + User.getLoggedUserId(TripEditActivity.this),
                           "trip_id=" + trip.TRIP.ID,
                           "name=" + new_trip_name,
                           "private=" + private_trip};
				    	   if(api.getData(params, false)){
					       	// The trip is fetched again before success is signalled, so later
					       	// readers see the saved values.
					       	ApiCalls.getTrip(TripEditActivity.this, "" + trip.TRIP.ID, myUserId, false, 0);
                            handler.sendEmptyMessage(1);
				    	   }
				    	   else{
				    		   handler.sendEmptyMessage(0);
				    	   }
					   }
					   catch(Exception e){
						   handler.sendEmptyMessage(0);
					   }
					   
				   }
			   }.start();
			   
		   }
		   else{
			   finish();
		   }
	   }
	   catch(Exception e){}
   }

    /**
     * Fetches the trip on the executor and posts message 1 to mHandler. Any failure, including a
     * trip_id that is not numeric, is swallowed and no message is posted, so the form stays
     * unfilled.
     */
    private void startThread(){
        MnExecutorService.addTask(new Runnable() {
            @Override
            public void run() {
                try{

                    trip = ApiCalls.getVisualTrip(getSupportActivity(), Integer.parseInt(trip_id), myUserId, true, "").response.data;
                    mHandler.sendEmptyMessage(1);
                }
                catch(Exception e){}
            }
        });
	}
}
