package com.evsavel.app.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.NameValuePair;

import java.util.ArrayList;

/**
 * Connectivity checks and the picture upload of the publishing queue.
 */
public class Network {

	public static boolean haveInternetConnection(Context mContext) {
		if (mContext == null) return false;
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isConnectedWifi(Context mContext) {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** Posts the picture with the params as multipart form data; the reply text, or null. */
	public static String uploadTempPicture(String url, byte[] picture, String fileName, String authHeader,
			String signature, ArrayList<NameValuePair> params) {
		return Protocol.uploadHeaderPicture(url, picture, fileName, authHeader, signature, params);
	}
}
