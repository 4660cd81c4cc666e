/*
 * Builds a settings screen from one of two preference XML resources, chosen by the launch intent
 * action, and wires click handlers that open email, the store listing, social pages or a nested
 * notifications screen. While resumed it listens to the shared preferences: a change of the
 * language key switches the default locale and the resource configuration, then offers a restart
 * from the start activity, while notification toggles and distance unit changes are only reported
 * as analytics events. Titles are shown through a span with a custom typeface.
 */
package com.evsavel.app;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;

import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.core.TypefaceSpan;
import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.core.AlbumCreator;

import java.util.Locale;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Intent action that makes this same activity load the notifications preferences instead of
	 * the general ones; the "notifications" preference launches it.
	 */
	public static final String ACTION_PREFS_NOTIFICATIONS = "com.evsavel.prefs.NOTIFICATIONS";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Action bar with title and up navigation
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setDisplayHomeAsUpEnabled(true);
		Evsavel.isDebugBuild(getApplicationContext());
		
		// Default title; the notifications branch replaces it.
		setBarTitle(R.string.ConfigLocationAlertSettingsButton);

		String action = getIntent().getAction();
		if (action != null && action.equals(ACTION_PREFS_NOTIFICATIONS)) {
			this.addPreferencesFromResource(R.xml.notifications_settings);
			setBarTitle(R.string.MNBNotificationsCenterTableViewControllerTitle);
		}
		else {
			this.addPreferencesFromResource(R.xml.general_settings);
		}

		// findPreference returns null when the loaded XML has no such key, so each handler is
		// attached only when its preference is present.
		Preference sharingPref = this.findPreference("feedback");
		if (sharingPref != null) {
			sharingPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					//Tracking
					AmplitudeWorker.getInstance(getApplicationContext()).trackEvent(
							"SettingsActivity", getClass().getName(),
							"Click en enviar feedback", null);

					// Uses a mailto URI with a fixed subject; ACTION_SENDTO with that data targets
					// mail apps. If none is installed, the exception is printed and the click is
					// still reported as handled.
					String uriText = "mailto:" + "feedback@app.example" + "?subject=" + "Feedback";
					Uri uri = Uri.parse(uriText);
					
					Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
					sendIntent.setData(uri);
					try {
						startActivity(sendIntent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					
					return true;
				}
			});
		}

		Preference gplayPref = this.findPreference("gplay");
		if (gplayPref != null) {
			gplayPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					//Tracking
					AmplitudeWorker.getInstance(getApplicationContext()).trackEvent(
							"SettingsActivity", getClass().getName(),
							"Click en puntuar app", null);

					// Opens this app's own package in the store through the market scheme; a
					// missing handler is caught the same way as for feedback.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					return true;
				}
			});
		}

		Preference notificationsPref = this.findPreference("notifications");
		if (notificationsPref != null) {
			notificationsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					// Reopens this activity with the notifications action, so its onCreate loads
					// the other XML.
					Intent intent = new Intent(SettingsActivity.this, SettingsActivity.class);
					intent.setAction(ACTION_PREFS_NOTIFICATIONS);
					startActivity(intent);
					return true;
				}
			});
		}

		Preference twitterPref = this.findPreference("twitter");
		if (twitterPref != null) {
			twitterPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					clickSocialNetwork("Twitter");
					return true;
				}
			});
		}

		Preference facebookPref = this.findPreference("facebook");
		if (facebookPref != null) {
			facebookPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					clickSocialNetwork("Facebook");
					return true;
				}
			});
		}

		Preference googlePref = this.findPreference("google");
		if (googlePref != null) {
			googlePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					clickSocialNetwork("G+");
					return true;
				}
			});
		}
	}
	
	/**
	 * Logs the network label, then maps it to an account string resource; an unknown label leaves
	 * uri empty and nothing is opened.
	 */
	private void clickSocialNetwork(String socialNetwork) {
		//Tracking
		Bundle extra = new Bundle();
		extra.putString("social network", socialNetwork);
		AmplitudeWorker.getInstance(getApplicationContext()).trackEvent(
				"SettingsActivity", getClass().getName(),
				"Click para seguirnos en redes sociales", extra);

		String uri = "";
		if (socialNetwork.equals("Twitter")) uri = getString(R.string.twitter_account);
		if (socialNetwork.equals("Facebook")) uri = getString(R.string.facebook_account);
		if (socialNetwork.equals("G+")) uri = getString(R.string.gplus_account);
		
		if (uri.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			startActivity(intent);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            finish();
	    }
	    return super.onOptionsItemSelected(item);
	}
	

	/**
	 * Resolves the resource and delegates to the String overload.
	 */
	public void setBarTitle(int resourceTitle) {
		setBarTitle(getString(resourceTitle));
	}
	
	/**
	 * Establece el titulo de la barra superior
	 * @param string
	 */
	public void setBarTitle(String string){
		// A null title is ignored. The span covers the whole text, from 0 to its length, and is
		// exclusive on both ends.
		if (string != null) {
			SpannableString s = new SpannableString(string);
			s.setSpan(
					new TypefaceSpan(this),
					0,
					s.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The title is applied only when the activity has an action bar.
			if (getActionBar() != null)
				getActionBar().setTitle(s);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Registered here and unregistered in onPause, so change callbacks arrive only while the
		// screen is in front; the two calls must stay paired.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		// Records this screen on the screen stack, logs the current and previous entries, then
		// reports the view.
		ScreenStack.getInstance().setOnScreenStack(ScreenStack.getInstance().getFriendlyScreenName(this));
		Utilities.log("ScreenStack current "+ScreenStack.getInstance().getCurrentScreen());
		Utilities.log("ScreenStack previous "+ScreenStack.getInstance().getPreviousScreen());
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.equals("language_selected")) {

			// A stored value such as "pt_BR" splits into language and country, giving
			// Locale("pt","BR"); "fr" gives a single part, so the whole string is used as the
			// language. A value with two underscores also falls back to the whole string.
			String[] expLang = Functions.readSharedPreference(this, "language_selected", getString(R.string.composed_lang)).split("_");

			// Read before the configuration change, so it names the old language; new_lang below
			// is read after it and names the new one.
			String current_lang = getString(R.string.composed_lang);

			Locale appLoc;
			if (expLang.length == 2) appLoc = new Locale(expLang[0], expLang[1]);
			else appLoc = new Locale(Functions.readSharedPreference(this, "language_selected", getString(R.string.composed_lang)));

			Locale.setDefault(appLoc);
			Configuration appConfig = new Configuration();
			appConfig.locale = appLoc;
			// Only this context's resources are updated; screens created earlier keep their old
			// strings, which is why a restart is offered below.
			getResources().updateConfiguration(appConfig, getResources().getDisplayMetrics());

			// Remember the language now applied
			Functions.writeSharedPreference(this, "last_lang_used", getString(R.string.real_lang));

			String new_lang = getString(R.string.composed_lang);			

			//Tracking
			Bundle extra = new Bundle();
			extra.putString("from", current_lang);
			extra.putString("to", new_lang);
			AmplitudeWorker.getInstance(getApplicationContext()).trackEvent(
					"SettingsActivity", getClass().getName(),
					"Cambio de idioma", extra);


			// Restart the app so the new language is reflected everywhere
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setTitle(getString(R.string.LangChangeAlertTitle));
			alertBuilder.setMessage(getString(R.string.LangChangeAlertText));
			alertBuilder.setPositiveButton(getResources().getString(R.string.LangChangeAlertConfirm), 
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int which) {

					PushNotification.clearAllNotifications(SettingsActivity.this);

					Intent mIntent = new Intent(SettingsActivity.this, Router.getInitActivityClass(SettingsActivity.this));
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(mIntent);

					AlbumCreator.regenerateAllTravels(SettingsActivity.this);
				}
			});
			// Any exception from showing the dialog is printed; the locale change stays applied
			// without the restart prompt.
			try {
				alertBuilder.show();
			} catch (Exception e){
				e.printStackTrace();
			}
		}

		//CHANGE OF NOTIFICATIONS STATE OF ENABLE
		if (key.equals("lists_notifications_enabled")) {
			// Each toggle is read with a default of true, so an absent key is reported as enabled.
			trackNotificationChange("lists", Functions.readSharedPreference(this, key, true));
		}

		if (key.equals("pois_notifications_enabled")) {
			trackNotificationChange("pois", Functions.readSharedPreference(this, key, true));
		}

		if (key.equals("friends_notifications_enabled")) {
			trackNotificationChange("friends", Functions.readSharedPreference(this, key, true));
		}

		if (key.equals("store_notifications_enabled")) {
			trackNotificationChange("store", Functions.readSharedPreference(this, key, true));
		}

		//CHANGE OF DISTANCE UNITS
		if (key.equals("distance_unit")) {
			// The callback runs after the write, so unit is the new value and "from" is taken to
			// be the other unit. For example, "km" is reported as miles to kilometers, and any
			// value other than "km" is reported as kilometers to miles.
			String unit = Functions.readSharedPreference(this, key, "km");

			//Tracking
			Bundle extra = new Bundle();
			extra.putString("from", unit.equals("km") ? "miles" : "kilometers");
			extra.putString("to", unit.equals("km") ? "kilometers" : "miles");
			AmplitudeWorker.getInstance(getApplicationContext()).trackEvent(
					"SettingsActivity", getClass().getName(),
					"Cambio unidad de longitud", extra);
		}
	}

	private void trackNotificationChange(String notificationType, Boolean enabled) {
		Bundle extra = new Bundle();
		extra.putString("notification type", notificationType);
		// Turns the flag into the words "enabled" or "disabled" for the event's new state field.
		extra.putString("new state", enabled ? "enabled" : "disabled");
		AmplitudeWorker.getInstance(getApplicationContext()).trackEvent(
				"SettingsActivity", getClass().getName(),
				"Cambio notificaciones", extra);
	}
	
	@Override 
	public void onBackPressed() {
		super.onBackPressed();
		// Passing 0 and 0 removes the transition animation when leaving by the back key.
		overridePendingTransition(0, 0);
		return;
	}
}
