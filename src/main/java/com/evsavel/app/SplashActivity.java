/*
 * Runs the launch screen, which decides where the app goes after it opens. onCreate records
 * whether Play services are available and whether storage space is low. onResume uses those two
 * flags to start the walkthrough, an automatic Google sign-in, or the normal start-up. The sign-in
 * and the normal start-up each run on a worker thread. They report back through two weak-reference
 * handlers, which launch the initial screen chosen by Router and then close this one. The shared
 * preference show_splash_screen is true until the initial screen is first launched, and it decides
 * whether the layout is shown and who launches that screen.
 */
package com.evsavel.app;

import android.accounts.Account;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.api.ApiUsersFacebookTwitterConnect;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.core.Database;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.WebCheckStatus;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetBestTransactionalDates;
import com.evsavel.app.service.ServiceUtilities;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.SntpClient;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Map;

public class SplashActivity extends MnActivity {
	/**
	 * Message codes read by StaticHandler: DONE launches the initial screen with first_usage
	 * false, and START_ACTIVITY_ALBUMS launches it with true.
	 */
	private final static int DONE = 0;
	private final static int START_ACTIVITY_ALBUMS = 1;

	private Context mContext;

	StaticHandler mHandler;
	CheckGoogleLoginHandler checkGoogleLoginHandler;
	/**
	 * Set in onCreate, which runs before onResume. Either flag blocks every navigation branch in
	 * onResume.
	 */
	private boolean mNotHaveSpaceAvailable = false;
	private boolean mHaveGooglePlayServices = false;

	/**
	 * Kept in a field so the button listener of the error dialog can dismiss it.
	 */
	AlertDialog dialog;

	TravelsDatabaseHelper dbHelper;

	@Override
	public void onResume() {
		super.onResume();

		// The handlers are created on the main thread, so their handleMessage runs there even when
		// a worker thread sends the message.
		mHandler = new StaticHandler(this);
		checkGoogleLoginHandler = new CheckGoogleLoginHandler(this);

		// Removes the app-private database named mndb on every resume, before the travel helper is
		// obtained.
		deleteDatabase("mndb");

		dbHelper = TravelsDatabaseHelper.getInstance(getApplicationContext());

		// On phones, the album services start only on Wi-Fi, but relive notifications are
		// processed on any connection.
		if (!Utilities.isTablet(this)) {

			if (Network.isConnectedWifi(this)) {
				ServiceUtilities.startCreateAlbums(this);
				ServiceUtilities.resumeAlbumUploads(this);
			}

			ServiceUtilities.startProcessReliveNotifications(this);
		}

		try {
			if (Functions.readSharedPreference(this, "show_splash_screen", true)) {
				setContentView(R.layout.layout_splash);
			}
		} catch (Exception e) {
		}
		// Assigned before either worker thread starts, because requestTransactionDates and
		// normalProcess read mContext from those threads.
		mContext = this;

		// Both preferences default to true when unset. In this branch nothing else runs, so the
		// walkthrough takes over the flow.
		if (Functions.readSharedPreference(this, "show_walkthrough", true)
				&& !Utilities.isTablet(this) && !mNotHaveSpaceAvailable && mHaveGooglePlayServices) {
			Intent intent = new Intent(this, WalkthroughActivity.class);
			startActivity(intent);
		} else if (!mNotHaveSpaceAvailable && mHaveGooglePlayServices) {

			// Auto sign-in is tried only when online, with no logged user id (empty string) and
			// the first_usage preference still true. Any other case goes straight to
			// normalProcess.
			if (!isFinishing() && Network.haveInternetConnection(this)
					&& User.getLoggedUserId(this).length() == 0
					&& Functions.readSharedPreference(getApplicationContext(), "first_usage", true)) {

				Utilities.log("MplusAutoLogin Trying to connect");
				checkGoogleLogin();
				Utilities.log("SplashScreen checkGoogleLogin");
			} else {
				normalProcess();
			}

			// After the first launch the flag is false, so the initial screen starts here at once.
			// The background work still runs, and its handler then only finishes this activity.
			if (!Functions.readSharedPreference(this, "show_splash_screen", true)) {
				Utilities.log("SplashScreen  show splash == false");
				startInitActivity(false);

			}
		}

	}

	/**
	 * Clearing show_splash_screen here makes later resumes skip the splash layout, and keeps the
	 * handlers from launching a second initial screen.
	 */
	private void startInitActivity(Boolean first_usage) {
		Intent intent = new Intent(getApplicationContext(), Router.getInitActivityClass(this));
		intent.putExtra("first_usage", first_usage);
		startActivity(intent);
		Functions.writeSharedPreference(SplashActivity.this, "show_splash_screen", false);
	}

	public void onStart() {
		super.onStart();
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
	}

	/**
	 * The network and token calls block, so they run off the main thread. Results return through
	 * checkGoogleLoginHandler.
	 */
	private void checkGoogleLogin() {
		Thread checkLogin = new Thread() {
			@Override
			public void run() {
				Utilities.log("MplusAutoLogin checkLogin start");
				requestTransactionDates();
				try {
					String scope = "oauth2:https://www.googleapis.com/auth/plus.login https://www.googleapis.com/auth/userinfo.email";
					Account acc = Utilities.getPrimaryGoogleAccount(SplashActivity.this);
					// Uses the primary Google account's name; the token request covers profile and
					// email scopes.
					String token = GoogleAuthUtil.getToken(SplashActivity.this, acc.name, scope);
					Utilities.log("MplusAutoLogin checkLogin token received");

					String[] apiParams = {"access_token=" + token};
					ApiUsersFacebookTwitterConnect api = new ApiUsersFacebookTwitterConnect(
							getApplicationContext());
					User u = api.plusConnect(apiParams, false);
					Functions.registerDeviceToken(SplashActivity.this);
					Message msg = new Message();
					msg.what = 2;
					msg.obj = u.name;
					// Cleared only after a successful connect, so a failed attempt leaves auto
					// sign-in to be tried on a later launch.
					Functions.writeSharedPreference(getApplicationContext(), "first_usage", false);
					checkGoogleLoginHandler.sendMessage(msg);

				} catch (UserRecoverableAuthException userAuthEx) {
					Utilities.log("MplusAutoLogin Trying to connect Exception " + userAuthEx.toString());
				} catch (Exception e) {
					Utilities.log("MplusAutoLogin Trying to connect Exception " + e.toString());
				}
				// Sent after every attempt, success or failure, so normalProcess always follows.
				// On success it follows message 2, which also leads to normalProcess.
				checkGoogleLoginHandler.sendEmptyMessage(1);
			}
		};
		checkLogin.start();
	}

	private void normalProcess() {
		Thread checkUser = new Thread() {
			@Override
			public void run() {
				Utilities.log("SplashScreen normal process");
				// Syncs time with the SntpClient helper before the launch decision, while still on
				// the worker thread.
				SntpClient.getCurrentTimeStamp(SplashActivity.this);
				Database db = Database.getInstance(mContext);
				Boolean showActivity = true;
				Boolean first_usage = Functions.readSharedPreference(getApplicationContext(), "first_usage", true);
				// With no logged user, first_usage is forced to false. START_ACTIVITY_ALBUMS is
				// therefore sent only for a logged user whose preference is still true.
				if (User.getLoggedUserId(SplashActivity.this).length() == 0) {
					first_usage = false;
				}
				requestTransactionDates();
				if (showActivity) {

					if (first_usage) {
						mHandler.sendEmptyMessage(START_ACTIVITY_ALBUMS);
					} else {
						mHandler.sendEmptyMessage(DONE);
					}
				}
			}
		};
		checkUser.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is added, so this comes
		// before super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		AppsFlyerLib.sendTracking(getApplicationContext());
		// Both callbacks only log the attribution key/value pairs; they do not change navigation.
		AppsFlyerLib.registerConversionListener(this, new AppsFlyerConversionListener() {
			@Override
			public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
				for (String attrName : conversionData.keySet()) {
					Utilities.log("AppsFlyerTest attribute: " + attrName + " = " + conversionData.get(attrName));
				}
			}

			@Override
			public void onInstallConversionFailure(String errorMessage) {
				Utilities.log("AppsFlyerTest error getting conversion data: " + errorMessage);
			}

			@Override
			public void onAppOpenAttribution(Map<String, String> conversionData) {
				for (String attrName : conversionData.keySet()) {
					Utilities.log("AppsFlyerTest attribute: " + attrName + " = " + conversionData.get(attrName));
				}
			}
		});

		AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(), "Inicio de la aplicación", "");

		if (checkPlayServices(this)) {
			mHaveGooglePlayServices = true;
		}

		// A value of exactly 50 counts as low space. The flag blocks navigation in onResume, and
		// the dialog's accept button finishes the activity.
		if (Utilities.megabytesAvailable() <= 50) {

			mNotHaveSpaceAvailable = true;

			if (!isFinishing()) {
				CustomDialogs.okCancelAlertCustom(getSupportActivity(),
						R.string.title_no_space_available,
						R.string.message_no_space_available, R.string.Accept, 0,
						new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								finish();
							}
						});
			}
		}
	}

	/**
	 * Runs only on tablets and is called from the worker threads, since ApiCalls makes a network
	 * request. It stores the suggested start date, end date and name under keys suffixed with the
	 * lang_iso string, for example defaultStartDate_es.
	 */
	private void requestTransactionDates() {
		if (Utilities.isTablet(mContext)) {
			GetBestTransactionalDates.Response.BestTransactionalDates mBestTransactionalDates = ApiCalls.getBestTransactionalDates(mContext);

			try {
				// Time of day is reset to local midnight, so each stored value is the millisecond
				// time at the start of that day.
				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.clear(Calendar.MINUTE);
				cal.clear(Calendar.SECOND);
				cal.clear(Calendar.MILLISECOND);

				if (mBestTransactionalDates.INITIAL_DATE.length() > 0) {
					// Dates are split as year-month-day. Calendar months start at zero, so a month
					// part of 7 is stored as 6. If parsing fails after the start date is written,
					// the end date and name stay unchanged and the exception is only printed.
					String[] date = mBestTransactionalDates.INITIAL_DATE.split("-");
					cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[2]));
					cal.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
					cal.set(Calendar.YEAR, Integer.parseInt(date[0]));
					Functions.writeSharedPreference(mContext, "defaultStartDate_" + mContext.getString(R.string.lang_iso), cal.getTimeInMillis());
					date = mBestTransactionalDates.FINAL_DATE.split("-");
					cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[2]));
					cal.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
					cal.set(Calendar.YEAR, Integer.parseInt(date[0]));
					Functions.writeSharedPreference(mContext, "defaultEndDate_" + mContext.getString(R.string.lang_iso), cal.getTimeInMillis());
					Functions.writeSharedPreference(mContext, "defaultDatesName_" + mContext.getString(R.string.lang_iso), mBestTransactionalDates.NAME + "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Holds the activity through a WeakReference so pending messages do not keep it alive.
	 * Messages that arrive after it is collected are dropped.
	 */
	static class StaticHandler extends Handler {

		WeakReference<SplashActivity> mActivity;

		StaticHandler(SplashActivity activity) {
			mActivity = new WeakReference<SplashActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final SplashActivity activity = mActivity.get();
			if (activity != null) {
				// Code -1 carries a WebCheckStatus whose localized error is shown in a dialog.
				// Every other code launches the initial screen and finishes.
				if (msg.what == -1) {
					final WebCheckStatus ws = (WebCheckStatus) msg.obj;
					final WebCheckStatus.GenericError error;

					// Language codes map to message sets: us and uk share English, and pt and br
					// share Portuguese.
					if (activity.getString(R.string.lang_iso).equals("es")) {
						error = ws.response.data.error_messages.es_error;
					} else if (activity.getString(R.string.lang_iso).equals(
							"us") || activity.getString(R.string.lang_iso).equals("uk")) {
						error = ws.response.data.error_messages.en_error;

					} else if (activity.getString(R.string.lang_iso).equals(
							"it")) {
						error = ws.response.data.error_messages.it_error;
					} else if (activity.getString(R.string.lang_iso).equals(
							"de")) {
						error = ws.response.data.error_messages.de_error;
					} else if (activity.getString(R.string.lang_iso).equals(
							"fr")) {
						error = ws.response.data.error_messages.fr_error;
					} else if (activity.getString(R.string.lang_iso).equals(
							"pt") || activity.getString(R.string.lang_iso).equals("br")) {
						error = ws.response.data.error_messages.pt_error;
					} else {
						error = null;
					}

					activity.dialog = new AlertDialog.Builder(activity).create();
					activity.dialog.setTitle(error.alert_title);
					activity.dialog.setMessage(error.alert_message);
					activity.dialog.setButton(DialogInterface.BUTTON_POSITIVE,
							error.alert_button,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									if (activity.dialog.isShowing()) {
										activity.dialog.dismiss();
									}
									// A critical_error of the exact string "true" closes the app
									// without going on. Otherwise start-up continues as usual
									// after the dialog.
									if (ws.response.data.critical_error.equals("true")) {
										activity.finish();
									} else {
										if (Functions.readSharedPreference(activity, "show_splash_screen", true)) {
											Utilities.log("SplashScreen handler start activity");
											activity.startInitActivity(false);
										}
										Utilities.log("SplashScreen handler finish");
										activity.finish();
									}
								}
							});

					activity.dialog.show();

				} else {

					if (Functions.readSharedPreference(activity, "show_splash_screen", true)) {
						Utilities.log("SplashScreen handler start activity 2");
						// Only code DONE (0) gives false; any other code, including
						// START_ACTIVITY_ALBUMS, gives true.
						activity.startInitActivity(msg.what == DONE ? false : true);
					}

					Utilities.log("SplashScreen handler finish 2");
					activity.finish();
				}
			}
		}
	}

	/**
	 * Receives the result of checkGoogleLogin. Code 2 carries the signed-in user's name for a
	 * welcome toast, and any code then resumes normalProcess.
	 */
	static class CheckGoogleLoginHandler extends Handler {

		WeakReference<SplashActivity> mActivity;

		CheckGoogleLoginHandler(SplashActivity activity) {
			mActivity = new WeakReference<SplashActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final SplashActivity activity = mActivity.get();
			if (activity != null) {
				if (msg.what == 2) {
					if (!activity.isFinishing()) {
						CustomDialogs
								.getCustomToast(
										activity,
										-1,
										activity.getString(R.string.HomeViewControllerLocalizationTitleIntialText) + ", "
												+ (String) msg.obj, "",
										Toast.LENGTH_LONG).show();
					}
				}
				activity.normalProcess();
			}
		}
	}
}
