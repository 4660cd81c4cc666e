package com.evsavel.app.utilities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * General helpers of the G1 code: logging, JSON fields, screen sizes, keyboard, hashes and the
 * HMAC that signs the API calls.
 */
public class Utilities {

	private static final String TAG = "Evsavel";
	private static final Random RANDOM = new Random();

	public static void log(String text) {
		Log.d(TAG, "" + text);
	}

	public static void log(Context mContext, String text) {
		log(text);
	}

	public static void alog(String text) {
		log(text);
	}

	/** The caller's class, method and line, for error reports. */
	public static String getLineNumberAndClassInfo() {
		StackTraceElement[] trace = Thread.currentThread().getStackTrace();
		StackTraceElement e = trace.length > 3 ? trace[3] : trace[trace.length - 1];
		return e.getClassName() + "." + e.getMethodName() + ":" + e.getLineNumber();
	}

	/** The value of key as text; "" when the key is absent or null. */
	public static String getJsonValue(JSONObject obj, String key) {
		if (obj == null || !obj.has(key) || obj.isNull(key)) return "";
		return obj.optString(key, "");
	}

	public static boolean getJsonBoolean(JSONObject obj, String key) {
		if (obj == null || !obj.has(key) || obj.isNull(key)) return false;
		String v = obj.optString(key, "");
		return v.equalsIgnoreCase("true") || v.equals("1");
	}

	public static int getJsonIntValue(JSONObject obj, String key) {
		if (obj == null || !obj.has(key) || obj.isNull(key)) return 0;
		return obj.optInt(key, 0);
	}

	/** True when the reply is {"response":{"status":"ok",…}}. */
	public static boolean isJsonOK(String json) {
		try {
			return new JSONObject(json).getJSONObject("response").getString("status").equals("ok");
		} catch (Exception e) {
			return false;
		}
	}

	/** Base64 of the HMAC-SHA1 of text with key. */
	public static String computeSignature(String text, String key) throws GeneralSecurityException, UnsupportedEncodingException {
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
		return android.util.Base64.encodeToString(mac.doFinal(text.getBytes("UTF-8")), android.util.Base64.NO_WRAP);
	}

	public static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder out = new StringBuilder();
			for (byte b : digest) out.append(String.format("%02x", b & 0xff));
			return out.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String urlEncode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	/** Seconds since the epoch. */
	public static long getTimestamp() {
		return System.currentTimeMillis() / 1000;
	}

	/** Milliseconds since the epoch. */
	public static long now() {
		return System.currentTimeMillis();
	}

	/** A random int from min to max, both included. */
	public static int rand(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}

	public static String capitalize(String s) {
		if (s == null || s.length() == 0) return s;
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}

	/** The first line of an experience text, trimmed. */
	public static String getExperienceTitle(String text) {
		if (text == null) return "";
		String t = text.trim();
		int nl = t.indexOf('\n');
		return nl < 0 ? t : t.substring(0, nl).trim();
	}

	public static String arrayListToStringDelimited(ArrayList<String> list, String delimiter) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) out.append(delimiter);
			out.append(list.get(i));
		}
		return out.toString();
	}

	public static String arrayToStringDelimited(String[] list, String delimiter) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.length; i++) {
			if (i > 0) out.append(delimiter);
			out.append(list[i]);
		}
		return out.toString();
	}

	public static String implodeArray(String[] list, String delimiter) {
		return arrayToStringDelimited(list, delimiter);
	}

	public static boolean isValidEmail(CharSequence email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/** The text of the string resource with that name; the name itself when there is none. */
	public static String getStringResourceByName(Context mContext, String name) {
		int id = mContext.getResources().getIdentifier(name, "string", mContext.getPackageName());
		return id == 0 ? name : mContext.getString(id);
	}

	/** A screen at least 600dp wide on its shorter side; read from the system when no context is given yet. */
	public static boolean isTablet(Context mContext) {
		Resources r = mContext != null ? mContext.getResources() : Resources.getSystem();
		return r.getConfiguration().smallestScreenWidthDp >= 600;
	}

	public static int getCurrentOrientation(Context mContext) {
		return mContext.getResources().getConfiguration().orientation;
	}

	public static boolean isPortrait(Context mContext) {
		return getCurrentOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT;
	}

	private static DisplayMetrics getMetrics(Context mContext) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	public static int getWindowWidth(Context mContext) {
		return getMetrics(mContext).widthPixels;
	}

	public static int getWindowHeight(Context mContext) {
		return getMetrics(mContext).heightPixels;
	}

	/** dp to pixels. */
	public static int getPx(Context mContext, int dp) {
		return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** A POI row: half the window width on tablets, two thirds on phones. */
	public static int getPoiElementHeight(Context mContext) {
		int width = Math.min(getWindowWidth(mContext), getWindowHeight(mContext));
		return isTablet(mContext) ? width / 2 : width * 2 / 3;
	}

	public static int getPoiElementBlackBarHeight(int elementHeight) {
		return elementHeight / 4;
	}

	public static int getPoiElementBlackBarSelectionHeight(int elementHeight) {
		return elementHeight / 3;
	}

	public static int getHotelResultElementHeight(Context mContext) {
		return getPoiElementHeight(mContext) / 2;
	}

	/** The POI window of the tablet: two thirds of the screen, the whole screen on phones. */
	public static int getPoiWindowWidth(Context mContext) {
		return isTablet(mContext) ? getWindowWidth(mContext) * 2 / 3 : getWindowWidth(mContext);
	}

	public static int getPoiWindowHeight(Context mContext) {
		return getWindowHeight(mContext);
	}

	public static void hideKeyboard(View view) {
		if (view == null) return;
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showKeyboard(View view) {
		if (view == null) return;
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static boolean isPackageInstalled(Context mContext, String packageName) {
		try {
			mContext.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isPackageExists(Context mContext, String packageName) {
		return isPackageInstalled(mContext, packageName);
	}

	public static boolean checkPlayServices(Context mContext) {
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS;
	}

	/** The first Google account of the device, or null. */
	public static Account getPrimaryGoogleAccount(Context mContext) {
		Account[] accounts = AccountManager.get(mContext).getAccountsByType("com.google");
		return accounts.length > 0 ? accounts[0] : null;
	}

	/** Free megabytes of the external storage. */
	public static long megabytesAvailable() {
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		return stat.getAvailableBytes() / (1024 * 1024);
	}

	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				for (Enumeration<InetAddress> addrs = en.nextElement().getInetAddresses(); addrs.hasMoreElements();) {
					InetAddress addr = addrs.nextElement();
					if (!addr.isLoopbackAddress()) return addr.getHostAddress();
				}
			}
		} catch (Exception e) {
			log("getLocalIpAddress " + e);
		}
		return null;
	}

	/** Battery charge in percent, -1 when unknown. */
	public static int getBatteryLevel(Context mContext) {
		Intent battery = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (battery == null) return -1;
		int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		return (level < 0 || scale <= 0) ? -1 : level * 100 / scale;
	}

	/** Deletes the app's data folders except lib. */
	public static void clearApplicationData(Context mContext) {
		File appDir = new File(mContext.getCacheDir().getParent());
		String[] children = appDir.list();
		if (children == null) return;
		for (String s : children) {
			if (!s.equals("lib")) deleteDir(new File(appDir, s));
		}
	}

	private static boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			if (children != null) for (String c : children) deleteDir(new File(dir, c));
		}
		return dir.delete();
	}
}
