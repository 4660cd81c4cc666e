// Stand-in for the old static AppsFlyer SDK (install attribution; not served). Nothing is sent:
// tracking calls only keep the settings, the conversion listener hears that no attribution data
// is available, and the AppsFlyer id is one random id kept for this install.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class AppsFlyerLib {
    private static String appsFlyerKey;
    private static String currencyCode;
    private static boolean useHttpFallback;

    private AppsFlyerLib() {}

    public static void setAppsFlyerKey(String key) {
        appsFlyerKey = key;
    }

    public static void setCurrencyCode(String code) {
        currencyCode = code;
    }

    public static void setUseHTTPFalback(boolean fallback) {
        useHttpFallback = fallback;
    }

    public static void sendTracking(Context context) {}

    public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {}

    public static void registerConversionListener(Context context, final AppsFlyerConversionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallConversionFailure("attribution not available"));
    }

    public static String getAppsFlyerUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("appsflyer-standin", Context.MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();
            preferences.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
