/*
 * Fetches a contest module from the API on a background thread and, when it has screens, posts it
 * to a Handler that opens WalkthroughContestActivity with the data passed as JSON.
 * checkIfNeedShowContestWindow gates the walkthrough on the stored "app_launches" counter, unless
 * forced, and on a per-contest preference flag. A caller-supplied Handler receives message 2 with
 * the data, or -1 whenever nothing will be shown. Without one, a ContestHandler is built and kept
 * in mCallbackHandler. openCongratsWindow fetches the "congrats" type without any gating, and
 * startContestIntent routes a URL either to WebViewActivity or to a generic view intent.
 */
package com.evsavel.app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.evsavel.app.WalkthroughContestActivity;
import com.evsavel.app.WebViewActivity;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetContestModuleByType;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.lang.ref.WeakReference;

/**
 * Class for showing contests tutorials throug the app
 */
public class ContestManager {
	/*APP launches needed before showing contest walkthrough*/
	private static final int APP_LAUNCHES_NEEDED = 2;
	/**
	 * Holds the most recently built local ContestHandler; each call made without a caller Handler
	 * overwrites it.
	 */
	private static ContestHandler mCallbackHandler;
	
	//SHAREDPREFERENCES CONSTANT
	private static final String APP_LAUNCHES = "app_launches";
	
	/**
	 * Starts contest tutorial if needs to show or send message via Handler on result
	 * @param mContext
	 * @param force
	 * @param mContestHandler
	 */
	public static void checkIfNeedShowContestWindow(final Activity mContext,final Boolean force,final Handler mContestHandler){	
		// Same key string as Constants.APP_LAUNCHES, so this reads the same counter AppRater
		// reads.
		long app_launch_count = Functions.readSharedPreference(mContext,APP_LAUNCHES, 0L);
        Utilities.log("app_launch_count "+app_launch_count);
        
        // Example: a count of 1 with force false sends -1 at once and makes no network call; force
        // true skips the count check.
        if (app_launch_count < APP_LAUNCHES_NEEDED && !force) {
    		if (mContestHandler!=null){
        		mContestHandler.sendEmptyMessage(-1);
        	}
    	}
        else {
        	// Non-null only when the caller passed no Handler, so exactly one of the two handlers
        	// is used below. It is created on the calling thread, which therefore needs a Looper,
        	// and its messages are handled on that thread.
        	final ContestHandler mLocalHandler = mContestHandler==null ? new ContestHandler(mContext) : null;
        	if (mContestHandler==null) {
        		mCallbackHandler = mLocalHandler;
        	}
        	
        	new Thread() {
        		public void run(){
        			try{
	        			GetContestModuleByType mGetContestModuleByType = ApiCalls.getContestModuleByType(mContext,"walkt",TravelsDatabaseHelper.getInstance(mContext).getAlbumsCount(),"");
	        			// If response itself is null, the dereference throws and the catch below
	        			// sends -1.
	        			if (mGetContestModuleByType != null && mGetContestModuleByType.response.data != null && mGetContestModuleByType.response.data.config_value.screens != null) {
	        				// The flag key is built from the contest name, so a contest named
	        				// "summer" uses "contest_summer"; forced calls ignore the flag.
	        				if (force || !Functions.readSharedPreference(mContext, "contest_"+mGetContestModuleByType.response.data.name, false)) {
			        			Message msg = new Message();
			        			msg.what = 2;
			        			msg.obj = mGetContestModuleByType.response.data;
			        			
			        			if (mContestHandler != null) {
			        				// Forced calls post immediately; other calls post after a 1500
			        				// ms delay.
			        				mContestHandler.sendMessageDelayed(msg, force?0:1500); 
			        			} else {
			        				mLocalHandler.sendMessageDelayed(msg, force?0:1500);
			        			}
			        			// The flag is set when the message is posted, not when the
			        			// activity opens. Forced views leave the flag untouched, so a
			        			// later unforced check can still show the contest.
			        			if (!force) {
			        				Functions.writeSharedPreference(mContext, "contest_"+mGetContestModuleByType.response.data.name,true);
			        			}
	        				} 
	        				else {
	        					if (mContestHandler != null) {
	        						mContestHandler.sendEmptyMessage(-1);
	        					}
	        				}
	        			} else {
	        				if (mContestHandler != null) {
	        					mContestHandler.sendEmptyMessage(-1);
	        				}
	        			}
        			} catch (Exception e) {
        				if (mContestHandler != null) {
        					mContestHandler.sendEmptyMessage(-1);
        				}
        			}
        	    }
        	}.start();
        }
	}
	
	public static void openCongratsWindow(final Activity mContext, final String contentType) {
		// Built on the calling thread, so that thread needs a Looper; the walkthrough is then
		// started from that thread.
		final ContestHandler mContestHandler = new ContestHandler(mContext);
		
		new Thread() {
			public void run() {
				try {
					GetContestModuleByType mGetContestModuleByType = ApiCalls.getContestModuleByType(mContext, "congrats", TravelsDatabaseHelper.getInstance(mContext).getAlbumsCount(), contentType);
					// Any exception, including a null data field, ends the thread silently, and no
					// caller is notified.
					if (mGetContestModuleByType != null && mGetContestModuleByType.response.data.config_value.screens != null) {
						// msg.what is left at 0; ContestHandler ignores what and only reads obj.
						Message msg = new Message();
						msg.obj = mGetContestModuleByType.response.data;

						mContestHandler.sendMessageDelayed(msg, 1500); 
					}
				} catch (Exception e) {
					
				}
			}
		}.start();
	}
	
	/**
	 * This method opens the correct activity based on the URL parameter: web or any other scheme
	 * @param mContext
	 * @param url
	 */
	public static void startContestIntent(Context mContext, String url) {
		Intent  i = new Intent();
		Uri uri = Uri.parse(url);
		
		// Uri.getScheme returns null for a URL without a scheme, so the argument must be an
		// absolute URL.
		if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
			i.setClass(mContext, WebViewActivity.class);
			i.putExtra("url", "" + url);
			i.putExtra("from", "contest");
		} else {
			// Replaces the intent object, so a web-only extra or class never reaches this branch.
			i = new Intent(Intent.ACTION_VIEW);
			i.setData(uri);
		}
		
		mContext.startActivity(i);
	}
	
	/**
	 * Holds the activity weakly, so a delayed message does not keep a finished activity in memory.
	 */
	public static class ContestHandler extends Handler {
		private WeakReference<Activity> mActivityReference;
		
		public ContestHandler(Activity activity) {
			mActivityReference = new WeakReference<Activity>(activity);
		}
		
	    @Override 
	    public void handleMessage(Message msg) {
	    	// Once the activity has been collected, get returns null and the message is dropped
	    	// without effect.
	    	Activity mContext = mActivityReference.get();
	    	if (mContext != null) {
	    		// Every message posted in this class carries a Data object in obj, so this cast
	    		// holds for them.
	    		GetContestModuleByType.Data data = (GetContestModuleByType.Data)msg.obj;
	    			    		
	    		Intent intent = new Intent(mContext, WalkthroughContestActivity.class);
	    		intent.putExtra("contest_data", new Gson().toJson(data));
	    		mContext.startActivity(intent);
	    	}
	    }
	}
}
