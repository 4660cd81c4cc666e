package com.evsavel.app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * The Android version of the device and the version of the app.
 */
public class CoreSDK {

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String getVersionName(Context mContext) {
		PackageInfo info = getPackageInfo(mContext);
		return info == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context mContext) {
		PackageInfo info = getPackageInfo(mContext);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context mContext) {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}
}
