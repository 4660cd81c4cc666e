/*
 * Decides at startup whether to ask the user to rate the app, then shows either
 * RaterWindowActivity or, on tablets, an AlertDialog in place. app_launched checks a stored
 * suppression flag and network access, records the first-launch time once, and compares the stored
 * launch counter with LAUNCHES_UNTIL_PROMPT. Below the threshold it posts message -1 to the
 * caller's Handler. Both dialog buttons set the suppression flag, so app_launched stops prompting
 * after the user answers. The launch counter is only read here, never incremented.
 */
package com.evsavel.app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.evsavel.app.R;
import com.evsavel.app.RaterWindowActivity;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;

public class AppRater {
	/*
	 * Preferences constants
	 */
	public static final String RATER_DONT_SHOW_AGAIN = "show_rater_again";
	
	public final static String RATER_FEEDBACK = "rater_feedback";

    /*
     * Wait to 2 app start for prompt user to rate app
     */
    public final static int LAUNCHES_UNTIL_PROMPT = 2;
    
    /**
	 * Show rate window if needed
	 */
    public static void app_launched(final Context mContext,Handler mHandler) {
    	// When the flag is set or there is no connection, nothing happens at all, and the Handler
    	// receives no message either.
    	if (!Functions.readSharedPreference(mContext,RATER_DONT_SHOW_AGAIN,false) && Network.haveInternetConnection(mContext)){
	        // Defaults to 0 when the key was never written. With the threshold of 2, a stored
	        // count of 1 sends -1, and a count of 2 or more prompts.
	        long app_launch_count = Functions.readSharedPreference(mContext,Constants.APP_LAUNCHES, 0L);
	        Utilities.log("app_launch_count "+app_launch_count);
	        Long date_firstLaunch = Functions.readSharedPreference(mContext,"date_firstlaunch",0L);
	        // Zero means the timestamp is not stored yet, so it is written only on the first pass
	        // that gets this far.
	        if (date_firstLaunch==0){
	        	date_firstLaunch = System.currentTimeMillis();
	        	Functions.writeSharedPreference(mContext,"date_firstlaunch", date_firstLaunch);
	        }
	            if (app_launch_count >= LAUNCHES_UNTIL_PROMPT) {
	            	// The timestamp comes from currentTimeMillis, so this holds unless the device
	            	// clock has moved backwards since it was stored.
	            	if (System.currentTimeMillis() >= date_firstLaunch) {
	            		AppRater.showRateWindow(mContext);
	                }         
	            } else {
	            	// A null Handler is allowed; -1 tells the caller that no prompt was shown.
	            	if (mHandler != null){
	            		mHandler.sendEmptyMessage(-1);
	            	}
	            }
    	}
    }
    
    /**
	 * Show rate activity window
	 */
    public static void showRateWindow(final Context mContext){
    	// The analytics event is sent before either UI is shown, whichever branch is taken.
    	AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("RaterWindowActivity"),mContext.getClass().getName(), "Mostrar Alerta (valorar app)", null);
    	if (Utilities.isTablet(mContext)){
    		showRateDialog(mContext);
    	}
    	else{
    		Intent i = new Intent(mContext, RaterWindowActivity.class);
            mContext.startActivity(i); 
    	}
    }
    
    /**
	 * Show rate dialog
	 */
    public static void showRateDialog(final Context mContext) {
    	AlertDialog dialog = new AlertDialog.Builder(mContext).create();
    	dialog.setTitle(mContext.getString(R.string.RankThis));
    	// The literal "evsavel" inside the message is replaced by the app name.
    	dialog.setMessage(mContext.getString(R.string.PleaseRank).replace("evsavel", mContext.getString(R.string.app_name)));
    		
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(R.string.RankThis), new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int id) {
	    		try{
	    			// Any exception from starting the market intent is swallowed, so the dialog
	    			// still closes and the flag is still written.
	    			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+mContext.getPackageName())));
	    		}catch (Exception e){} 
	    		if (dialog != null) {
					dialog.dismiss();
					Functions.writeSharedPreference(mContext, RATER_DONT_SHOW_AGAIN, true); 
				}
	    				
	    	}
		});
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getString(R.string.NoThanks), new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int id) {
				// Declining suppresses the prompt permanently, just as rating does.
				Functions.writeSharedPreference(mContext, RATER_DONT_SHOW_AGAIN, true);
	    		dialog.dismiss();    		
	    	}
		});
		dialog.show();
    }
}
