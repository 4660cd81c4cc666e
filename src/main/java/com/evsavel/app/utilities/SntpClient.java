package com.evsavel.app.utilities;

import android.content.Context;

/**
 * Time source of the signed API calls. No time server is configured, so it gives the device
 * clock; callers fall back to Utilities.getTimestamp() when the value looks wrong.
 */
public class SntpClient {

	/** Seconds since the epoch. */
	public static long getCurrentTimeStamp(Context mContext) {
		return System.currentTimeMillis() / 1000;
	}
}
