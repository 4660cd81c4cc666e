/*
 * Lets the user connect or disconnect Facebook, Twitter and Google+ through three checkboxes, each
 * tagged with its preference key such as "facebook_connected". Tapping a row or its box flips the
 * box, and changedListener then either starts that network's connect flow or, on uncheck, stores
 * false, logs an analytics event and calls the disconnect API on a background thread. Connect
 * results arrive as broadcasts that intentReceiver applies to the boxes, and Google+ can also
 * resume through onActivityResult.
 */
package com.evsavel.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.facebook.Session;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.api.ApiUsersFacebookTwitterDisconnect;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.Utilities;

public class ProfileConfigureFbTwActivity extends MnActivity {

	private CheckBox switch_facebook;
	private CheckBox switch_twitter;
	private CheckBox switch_gplus;
	private Context mContext;
	private User plus_user;
	private String user_id = "";

	/**
	 * Makes the whole row act as a toggle: the row's tag picks the checkbox, and any tag other
	 * than the Facebook or Twitter key falls through to Google+. Changing the box here fires
	 * changedListener just as a direct tap would.
	 */
	View.OnClickListener layoutItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String option = (String) v.getTag();

			if (option.equals("facebook_connected")) {
				if (switch_facebook.isChecked()) {
					switch_facebook.setChecked(false);
				} else{
					switch_facebook.setChecked(true);
				}
			} else if (option.equals("twitter_connected")) {
				if (switch_twitter.isChecked()) {
					switch_twitter.setChecked(false);
				} else{
					switch_twitter.setChecked(true);
				}
			} else {
				if (switch_gplus.isChecked()) {
					switch_gplus.setChecked(false);
				} else{
					switch_gplus.setChecked(true);
				}
			}
		}
	};

	/**
	 * Checking only starts a connect flow and writes nothing here. Unchecking writes false at once
	 * and triggers the server disconnect through changeSharedPreference.
	 */
	CompoundButton.OnCheckedChangeListener changedListener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			String option = (String) buttonView.getTag();

			if (isChecked) {
				if (option.equals("facebook_connected")) {
					startActivity(new Intent(getSupportActivity(), FacebookLoginActivity.class));
				} else if (option.equals("twitter_connected")) {
					User.twitterConnect(mContext, user_id);
				} else { //gplus
					// Kept in a field so onActivityResult can retry plusConnect on this same
					// instance after a recoverable error.
					plus_user = new User();
					plus_user.plusConnect(ProfileConfigureFbTwActivity.this);
				}
			} else {

				changeSharedPreference(option, isChecked);

				Bundle b = new Bundle();
				// The platform name is the tag without its suffix, e.g. "twitter_connected"
				// becomes "twitter".
				b.putString("platform","" + option.replace("_connected", ""));
				AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(
						ProfileConfigureFbTwActivity.this.getClass().getName(), 
						"Perfil: Desconectar de red social", 
						b);

			}
		}
	};

	/**
	 * Each of the three extras is read on its own, so one broadcast may update several boxes; "1"
	 * checks the box and any other value unchecks it. Because changedListener is attached, a
	 * change of state here runs the same connect or disconnect path as a tap, while setting a box
	 * to its current state fires nothing.
	 */
	private final BroadcastReceiver intentReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ((intent.getExtras() != null) && (intent.getExtras().getString("twitter_connected") != null)) {
				String twitter = intent.getExtras().getString("twitter_connected");
				Utilities.log("Twitter checked " + twitter);
				if(twitter.equals("1")) {
					switch_twitter.setChecked(true);
				} else {
					switch_twitter.setChecked(false);
				}
			}	
			
			if ((intent.getExtras() != null) && (intent.getExtras().getString("facebook_connected") != null)) {
				String twitter = intent.getExtras().getString("facebook_connected");
				Utilities.log("facebook checked " + twitter);
				if(twitter.equals("1")) {
					switch_facebook.setChecked(true);
				} else {
					switch_facebook.setChecked(false);
				}
			}	
			
			if ((intent.getExtras() != null) && (intent.getExtras().getString("gplus_connected") != null)) {
				String twitter = intent.getExtras().getString("gplus_connected");
				Utilities.log("gplus checked " + twitter);
				if(twitter.equals("1")) {
					switch_gplus.setChecked(true);
				} else {
					switch_gplus.setChecked(false);
				}
			}			
		}
	};

	/**
	 * Persists the flag under the option key, and only when it is false starts a thread that calls
	 * the matching disconnect endpoint with a single "user_id=" parameter; for Facebook it also
	 * stores facebook_logout as true first.
	 */
	private void changeSharedPreference(String option, Boolean isChecked) {
		Functions.writeSharedPreference(this, option, isChecked);
		// Built once and captured by whichever thread runs; user_id is filled in onCreate.
		final String[] params = new String[1];
		params[0] = "user_id=" + user_id;

		if (option.equals("facebook_connected") && isChecked != true) {

			new Thread() {
				public void run() {
					Functions.writeSharedPreference(mContext, "facebook_logout", true);
					ApiUsersFacebookTwitterDisconnect api = new ApiUsersFacebookTwitterDisconnect(mContext);
					api.facebookDisconnect(params, false);
					this.interrupt();
				}
			}.start();

		} else if ((option.equals("twitter_connected") && isChecked != true)) {

			new Thread() {
				public void run() {
					ApiUsersFacebookTwitterDisconnect api = new ApiUsersFacebookTwitterDisconnect(mContext);
					api.twitterDisconnect(params, false);
					this.interrupt();
				}
			}.start();

		} 
		
		else if ((option.equals("gplus_connected") && isChecked != true)) {

			new Thread() {
				public void run() {
					ApiUsersFacebookTwitterDisconnect api = new ApiUsersFacebookTwitterDisconnect(mContext);
					api.googleDisconnect(params, false);
					this.interrupt();
				}
			}.start();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Utilities.log("FB: Activity result " + requestCode + " " + resultCode);
		// Only the Google+ recovery request is handled. On RESULT_OK the connect is retried with
		// plus_user; otherwise unchecking the box fires changedListener, which stores false and
		// calls the Google disconnect.
		if (requestCode == Constants.PLUS_CONNECT_RECOVER_ERROR_CODE) {
			if (resultCode == RESULT_OK) {
				plus_user.plusConnect(ProfileConfigureFbTwActivity.this);

			} else {
				// El usuario no quiere conectarse con G+
				switch_gplus.setChecked(false);
			}
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Utilities.isTablet(this)) {
			MnActivity.makePopUpActivity(this);
		}

		setContentView(R.layout.layout_profile_configure_fbtw);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.evsavel.app.BROADCAST_INTENT");
		// intentReceiver hears only broadcasts with this action, and it is unregistered in
		// onDestroy.
		registerReceiver(intentReceiver, intentFilter);

		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		setBarTitle(R.string.SocialConnectViewControllerHeaderTitle);

		// User id
		user_id = User.getLoggedUserId(this);

		// Used by the connect and disconnect calls, including those made from background threads.
		mContext = this;

		//Facebook checkbox
		switch_facebook = (CheckBox) this.findViewById(R.id.switch_facebook);
		switch_facebook.setTag("facebook_connected");
		Boolean facebook_connected = Functions.readSharedPreference(this, "facebook_connected", false);
		// The stored state is applied before the listener is attached, so restoring it starts no
		// connect or disconnect.
		switch_facebook.setChecked(facebook_connected);
		switch_facebook.setOnCheckedChangeListener(changedListener);

		//Twitter checkbox
		switch_twitter = (CheckBox) this.findViewById(R.id.switch_twitter);
		switch_twitter.setTag("twitter_connected");
		Boolean twitter_connected = Functions.readSharedPreference(this, "twitter_connected", false);
		switch_twitter.setChecked(twitter_connected);
		switch_twitter.setOnCheckedChangeListener(changedListener);

		//G+ checkbox
		switch_gplus = (CheckBox) this.findViewById(R.id.switch_gplus);
		switch_gplus.setTag("gplus_connected");
		Boolean gplus_connected = Functions.readSharedPreference(this, "gplus_connected", false);
		switch_gplus.setChecked(gplus_connected);
		switch_gplus.setOnCheckedChangeListener(changedListener);

		View item_fb = this.findViewById(R.id.item_fb);
		View item_tw = this.findViewById(R.id.item_tw);
		View item_gplus = this.findViewById(R.id.item_gplus);

		item_fb.setTag("facebook_connected");
		item_fb.setOnClickListener(layoutItemClickListener);

		item_tw.setTag("twitter_connected");
		item_tw.setOnClickListener(layoutItemClickListener);

		item_gplus.setTag("gplus_connected");
		item_gplus.setOnClickListener(layoutItemClickListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(this.intentReceiver);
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
	 * With an open active session, closes it and clears its token; with no active session, builds
	 * one from the context, makes it active and clears it so stored token data is dropped too.
	 */
	public static void callFacebookLogout(Context context) {
		Session session = Session.getActiveSession();
		if (session != null) {
			if (!session.isClosed()) {
				session.closeAndClearTokenInformation();
			}
		} else {
			session = new Session(context);
			Session.setActiveSession(session);
			session.closeAndClearTokenInformation();    
		}
	}
}
