package com.evsavel.app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.evsavel.app.R;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.api.ApiCalls;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * The G1 shared preferences (the default preferences file, which SettingsActivity also edits),
 * the device token registration, the user's language and distance unit. Whole numbers are kept
 * as long (counters are written as int and read back as long).
 */
public class Functions {

	private static SharedPreferences prefs(Context mContext) {
		return PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
	}

	public static void writeSharedPreference(Context mContext, String key, String value) {
		prefs(mContext).edit().putString(key, value).commit();
	}

	public static void writeSharedPreference(Context mContext, String key, boolean value) {
		prefs(mContext).edit().putBoolean(key, value).commit();
	}

	public static void writeSharedPreference(Context mContext, String key, long value) {
		prefs(mContext).edit().putLong(key, value).commit();
	}

	public static void writeSharedPreference(Context mContext, String key, Collection<String> value) {
		prefs(mContext).edit().putStringSet(key, new HashSet<String>(value)).commit();
	}

	public static String readSharedPreference(Context mContext, String key, String defValue) {
		return prefs(mContext).getString(key, defValue);
	}

	public static boolean readSharedPreference(Context mContext, String key, boolean defValue) {
		return prefs(mContext).getBoolean(key, defValue);
	}

	public static long readSharedPreference(Context mContext, String key, long defValue) {
		return prefs(mContext).getLong(key, defValue);
	}

	public static Set<String> readSharedPreference(Context mContext, String key, Set<String> defValue) {
		return prefs(mContext).getStringSet(key, defValue);
	}

	public static void deleteSharedPreference(Context mContext, String key) {
		prefs(mContext).edit().remove(key).commit();
	}

	/** An id of this installation, made once and kept in the preferences. */
	public static String getUniqueKey(Context mContext) {
		String key = readSharedPreference(mContext, "unique_key", "");
		if (key.length() == 0) {
			key = UUID.randomUUID().toString();
			writeSharedPreference(mContext, "unique_key", key);
		}
		return key;
	}

	/** Tells the server the stored push token belongs to the logged user. */
	public static void registerDeviceToken(final Context mContext) {
		final String[] params = getDeviceTokenParams(mContext);
		if (params == null) return;
		new Thread(new Runnable() {
			public void run() {
				ApiCalls.registerDeviceToken(mContext, params);
			}
		}).start();
	}

	public static void unregisterDeviceToken(final Context mContext) {
		final String[] params = getDeviceTokenParams(mContext);
		if (params == null) return;
		new Thread(new Runnable() {
			public void run() {
				ApiCalls.unregisterDeviceToken(mContext, params);
			}
		}).start();
	}

	private static String[] getDeviceTokenParams(Context mContext) {
		String token = readSharedPreference(mContext, "device_token", "");
		if (token.length() == 0) return null;
		return new String[] { "udid=" + token, "device_token=" + token, "user_id=" + User.getLoggedUserId(mContext),
				"app_id=" + mContext.getPackageName(), "platform=android" };
	}

	/** A distance in km as text in the user's unit ("km", else miles). */
	public static String calculateDistanceUnit(Context mContext, String km) {
		String unit = readSharedPreference(mContext, "distance_unit", mContext.getString(R.string.distanceUnit));
		double value;
		try {
			value = Double.parseDouble(km);
		} catch (NumberFormatException e) {
			value = 0;
		}
		if (unit.equals("km")) return String.format(Locale.getDefault(), "%.1f km", value);
		return String.format(Locale.getDefault(), "%.1f mi", value * 0.621371);
	}

	/** Puts the language chosen in the settings back on the context's resources when it differs. */
	public static void languageChangedCheck(Context mContext) {
		if (mContext == null) return;
		String lang = readSharedPreference(mContext, "language_selected", mContext.getString(R.string.composed_lang));
		String[] expLang = lang.split("_");
		Locale appLoc = expLang.length == 2 ? new Locale(expLang[0], expLang[1]) : new Locale(lang);
		Configuration config = mContext.getResources().getConfiguration();
		if (appLoc.equals(config.locale)) return;
		Locale.setDefault(appLoc);
		Configuration appConfig = new Configuration(config);
		appConfig.locale = appLoc;
		mContext.getResources().updateConfiguration(appConfig, mContext.getResources().getDisplayMetrics());
	}
}
