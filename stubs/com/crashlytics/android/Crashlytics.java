// Stand-in for Crashlytics crash reporting (Fabric only, not served). Nothing is sent: logged
// exceptions and keys go to the Android log.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {}

    public static void start(Context context) {}

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logged exception", throwable);
    }

    public static void setString(String key, String value) {
        Log.d(TAG, key + "=" + value);
    }
}
