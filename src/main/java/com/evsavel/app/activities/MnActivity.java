/*
 * Base activity that other screens extend to share setup, action-bar styling and a deferred "trips
 * ready" dialog. On phones, onCreate locks portrait, checks the drafts queue and, until
 * "TripsReadyDialogLearned" is set, registers a receiver for the user-city broadcast. When that
 * broadcast arrives, the receiver either shows the dialog right away or stores
 * "show_trips_ready_dialog_later". Each later onResume of an eligible screen reads that stored
 * flag. onResume also works out the logged state, which checkDrafts reads, and onResume and
 * onPause open and close the analytics session in pairs. Static helpers size popup windows on the
 * outermost parent activity and check Play Services.
 */
package com.evsavel.app.activities;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.evsavel.app.R;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.TrackingComponent;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.PoisQueueManager;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.TypefaceSpan;
import com.evsavel.app.dialogs.TripsReadyDialogFragment;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.NearbyPoi;
import com.evsavel.app.model.UserModel;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

public class MnActivity extends FragmentActivity {

	/**
	 * Set to this at the start of onCreate; it is null before that.
	 */
	public Context			mContext;
	public ActionBar		actionBar;
	/**
	 * Refreshed by checkDrafts and shown as the badge count.
	 */
	public int				total_drafts								= 0;
	/**
	 * True when onCreate got saved state; onResume then skips the deferred trips-ready dialog.
	 */
	private Boolean			fromRestoredInstance						= false;
	/**
	 * Passed to the Play Services error dialog and matched in onActivityResult.
	 */
	private static final int		REQUEST_CODE_RECOVER_PLAY_SERVICES	= 1001;

	private IntentFilter mIntentFilter;
	private DialogServiceStatusReceiver mServiceStatusReceiver;
	/**
	 * Recomputed in every onResume, so checkDrafts shows the badge only after the first resume.
	 */
	public Boolean logged = false;

	/**
	 * Dropping the support library's saved fragment state means fragments are not restored
	 * automatically when the activity is recreated.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.remove("android:support:fragments");
	}

	/**
	 * Follows getParent links up to the outermost activity. With a null argument, the exception is
	 * caught and null is returned.
	 */
	public static Activity getBaseTopActivity(Activity mActivity) {
		try {
			while (mActivity.getParent() != null) {
				mActivity = mActivity.getParent();
			}
		} catch (Exception e) {}
		return mActivity;
	}

	/**
	 * Dims the window to 20% opacity; onResume puts it back to full whenever alpha is below 1.
	 */
	protected void lightsOff() {
		WindowManager.LayoutParams params = getWindow().getAttributes();

		params.alpha = 0.2f;
		getWindow().setAttributes(params);
	}

	/**
	 * Runs on phones only. The badge view may be missing from the layout, and it shows a count
	 * only when there are drafts and the user is logged in; for example, 3 drafts while logged
	 * shows "3".
	 */
	public void checkDrafts() {
		if (!Utilities.isTablet(mContext)) {
			PoisQueueManager manager = new PoisQueueManager();
			manager.checkQueue(this);
			total_drafts = manager.getTotalDrafts();

			TextView total_drafts_textview = (TextView) findViewById(R.id.total_drafts_textview);

			if (total_drafts_textview != null) {
				if (total_drafts > 0 && logged) {
					total_drafts_textview.setText("" + total_drafts);
					total_drafts_textview.setVisibility(View.VISIBLE);
				} else
					total_drafts_textview.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Width is the window width divided by the factor from the string resource, so a width of 1080
	 * with factor "1.2" gives 900. A non-numeric resource throws NumberFormatException, and the
	 * size is applied to the outermost parent's window.
	 */
	public static void makePopUpActivity(Activity mActivity) {
		Activity base_activity = MnActivity.getBaseTopActivity(mActivity);
		WindowManager.LayoutParams params = base_activity.getWindow().getAttributes();
		params.width = (int) (Utilities.getWindowWidth(base_activity) / Float.parseFloat(base_activity
				.getString(R.string.custom_dialog_size_factor)));
		params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

		base_activity.getWindow().setAttributes(params);
	}

	public static void makePopUpActivity(Activity mActivity, int width, int height) {
		Activity base_activity = MnActivity.getBaseTopActivity(mActivity);
		WindowManager.LayoutParams params = base_activity.getWindow().getAttributes();
		params.width = width;
		params.height = height;
		base_activity.getWindow().setAttributes(params);
	}

	/** Costumizable action bar */

	public android.app.ActionBar getSupportActionBar() {
		return this.getActionBar();
	}

	public void setBarTitle(int res_id) {
		setBarTitle(getString(res_id));
	}

	/**
	 * A null or empty title is ignored, leaving the current title. Otherwise the custom typeface
	 * span covers the whole string.
	 */
	public void setBarTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			SpannableString s = new SpannableString(title);
			s.setSpan(new TypefaceSpan(getSupportActivity()), 0, s.length(), 33);

			if (getActionBar() != null) {
				getActionBar().setTitle(s);
			}
		}
	}

	public void setBarSubtitle(int res_id) {
		setBarSubtitle(getString(res_id));
	}

	/**
	 * Unlike the title, an empty or null subtitle is passed through unchanged, which clears the
	 * subtitle.
	 */
	public void setBarSubtitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			SpannableString s = new SpannableString(title);
			s.setSpan(new TypefaceSpan(getSupportActivity()), 0, s.length(), 33);
			if (getActionBar() != null) {
				getActionBar().setSubtitle(s);
			}
		} else {
			if (getActionBar() != null)
				getActionBar().setSubtitle(title);
		}

	}

	/** Costumizable action bar end */

	public Activity getSupportActivity() {
		return this;
	}

	/**
	 * The orientation is requested before super.onCreate, and on tablets any orientation is
	 * allowed.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		mContext = this;
		fromRestoredInstance = savedInstanceState != null;

		if (!Utilities.isTablet(this))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		super.onCreate(savedInstanceState);

		if (!Utilities.isTablet(mContext)) {
			// The receiver is registered only until the dialog is marked as learned, and it
			// carries this screen's class name so onReceive can check which screen is showing.
			if (!Functions.readSharedPreference(this, "TripsReadyDialogLearned", false)) {
				Utilities.log("TripsReadyDialog registramos el filter " + this.getClass().getName());
				mIntentFilter = new IntentFilter();
				mIntentFilter.addAction("com.evsavel.intent.service.NEED_REQUEST_USER_CITY");

				mServiceStatusReceiver = new DialogServiceStatusReceiver(this.getClass().getName());
				registerReceiver(mServiceStatusReceiver, mIntentFilter);
			}

			PoisQueueManager manager = new PoisQueueManager();
			manager.checkQueue(this);
		}

		actionBar = getSupportActionBar();
		Utilities.log("onCreate " + this.getClass().getName());
	}

	/**
	 * Unregisters only if a receiver was registered, and ignores any error from doing so.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (!Utilities.isTablet(mContext)) {
			try {
				if (mServiceStatusReceiver != null) unregisterReceiver(mServiceStatusReceiver);
			} catch (Exception e) {}
		}
		Utilities.log("onDestroy " + this.getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics session that onResume starts.
		AmplitudeWorker.getInstance(getSupportActivity()).endSession();
	}

	@Override
	public void onResume() {
		ScreenStack.getInstance().setOnScreenStack(ScreenStack.getInstance().getFriendlyScreenName(this));

		UserModel loggedjson = User.getLoggedjsonUser(this);
		// An ID counts as logged only when it is non-empty and not "0"; for example, ID "0" leaves
		// logged false.
		logged = (loggedjson != null && loggedjson.ID != null && loggedjson.ID.length() > 0 && !loggedjson.ID.equals("0"));

		if (logged) {
			AmplitudeWorker.getInstance(this).setUser(loggedjson.ID, "" + loggedjson.NAME);
		}

		WindowManager.LayoutParams params = getWindow().getAttributes();
		if (getWindow().getAttributes().alpha < 1.0f) {
			params.alpha = 1.0f;
			getWindow().setAttributes(params);
		}

		super.onResume();

		AmplitudeWorker.getInstance(getSupportActivity()).startSession();

		Functions.languageChangedCheck(this);

		// The deferred dialog shows only on a fresh phone activity outside the excluded screens,
		// and only when both the deferred flag and "menu_learned" are true. The exclusion list
		// matches the one in the receiver.
		if (!fromRestoredInstance && !Utilities.isTablet(this)) {

			String last_activity_name = this.getClass().getName();
			if (!last_activity_name.contains("MainImporterActivity") &&
					!last_activity_name.contains("TravelEditActivity") &&
					!last_activity_name.contains("WalkthroughActivity") &&
					!last_activity_name.contains("WalkthroughContestActivity") &&
					!last_activity_name.contains("ChangeHomeActivity") &&
					!last_activity_name.contains("LoginActivity") &&
					!last_activity_name.contains("SplashActivity")) {
				if (Functions.readSharedPreference(getSupportActivity(), "show_trips_ready_dialog_later", false)) {
					if (Functions.readSharedPreference(getSupportActivity(), "menu_learned", false)) {
						TripsReadyDialogFragment.showTripsReadyDialog(this.getSupportActivity());
					}
				}
			}
		}

		TrackingComponent.sendVid(this);
		checkIfhaveToShowNewTravelsFirstTimeNotification();

		Utilities.log("onResume " + this.getClass().getName());
	}

	/**
	 * On phones outside the importer, the notification shows when albums were created but the
	 * importer screen has not been visited yet.
	 */
	public void checkIfhaveToShowNewTravelsFirstTimeNotification () {
		if (!Utilities.isTablet(getSupportActivity()) && !this.getClass().getName().contains("MainImporterActivity")) {
			int total_albums_created = (int) Functions.readSharedPreference(mContext, "total_albums_created", 0L);

			if (!Functions.readSharedPreference(mContext, "main_importer_activity_visited", false)
					&& total_albums_created > 0)
			{
				TravelsDatabaseHelper.getInstance(MnActivity.this).changeImporterPermissions(1);
				PushNotification.showNewTravelsFirstTimeNotification(mContext, total_albums_created);
			}
		}
	}

	/**
	 * The view tag may be a NearbyPoi, a String id or a Poi. Any other tag, including null, fails
	 * the cast or the field read, and the exception is caught and printed.
	 */
	public void openPoiActivity(View v){

		try{
			if (v.getTag() instanceof NearbyPoi) {
				Poi.openActivity(MnActivity.this, (NearbyPoi)v.getTag());
			} else if (v.getTag() instanceof String) {
				Bundle args = new Bundle();
				args.putString("id", (String)v.getTag());
				Router.startPoiActivity(MnActivity.this, args, null);
			} else {
				Bundle args = new Bundle();
				args.putString("id", ((Poi)v.getTag()).id);
				Router.startPoiActivity(MnActivity.this, args, null);
			}
		}catch(Exception e){e.printStackTrace();}

	}

	public void playTripVideo(View v){}

	@Override
	public void finish() {
		super.finish();

		// Calling this after super.finish turns off the exit transition.
		overridePendingTransition(0, 0);
	}

	// On API 18 and below the condensed title is replaced by a plain String copy
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (item.getTitleCondensed() != null) {
				item.setTitleCondensed(item.getTitleCondensed().toString());
			}
		}

		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Returns true only when Play Services reports success. A recoverable error shows the system
	 * dialog, while any other error shows a toast and finishes the activity.
	 */
	public static boolean checkPlayServices(Activity mActivity) {
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity);
		if (status != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
				showErrorDialog(mActivity, status);
				return false;
			} else {
				CustomDialogs.getCustomToast(mActivity,
						-1, "Error desc", "",
						Toast.LENGTH_LONG).show();
				mActivity.finish();
				return false;
			}
		}
		return true;
	}

	static void showErrorDialog(Activity mActivity, int code) {
		GooglePlayServicesUtil
				.getErrorDialog(code, mActivity,
						REQUEST_CODE_RECOVER_PLAY_SERVICES).show();
	}

	/**
	 * For the Play Services request code, a cancelled result shows a toast and the method returns
	 * without calling super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_RECOVER_PLAY_SERVICES:
			if (resultCode == Activity.RESULT_CANCELED) {
				CustomDialogs.getCustomToast(this,
						-1, "Google Play Services must be installed.", "",
						Toast.LENGTH_SHORT).show();
			}
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Registered per activity instance. If the current screen is excluded or the menu has not been
	 * learned, it stores the deferred flag so a later eligible onResume can show the dialog.
	 */
	public class DialogServiceStatusReceiver extends BroadcastReceiver {

		private String className = "";

		public DialogServiceStatusReceiver(String className) {
			this.className = className;
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			if ((intent.getAction().equals("com.evsavel.intent.service.NEED_REQUEST_USER_CITY"))
					&& !Functions.readSharedPreference(context, "TripsReadyDialogLearned", false)
					) {

				Utilities.log("TripsReadyDialog received " + className);
				if (!className.contains("MainImporterActivity") &&
						!className.contains("TravelEditActivity") &&
						!className.contains("WalkthroughActivity") &&
						!className.contains("WalkthroughContestActivity") &&
						!className.contains("ChangeHomeActivity") &&
						!className.contains("LoginActivity") &&
						!className.contains("SplashActivity") &&
						Functions.readSharedPreference(MnActivity.this.getSupportActivity(), "menu_learned", false)) {
					Utilities.log("TripsReadyDialog received and fired " + className);
					TripsReadyDialogFragment.showTripsReadyDialog(MnActivity.this.getSupportActivity());
				} else {
					Functions.writeSharedPreference(MnActivity.this.getSupportActivity(), "show_trips_ready_dialog_later", true);
				}
			}
		}
	}

}
