/*
 * Sets up the whole app when the process starts. In builds without the debuggable flag it
 * configures Crashlytics with user and device details and configures AppsFlyer; in debuggable
 * builds it only logs. It then reads the language preference, writing defaults on first launch,
 * and applies that locale to the default Locale and the app resources. Finally it starts the image
 * loaders and creates the analytics and screen-stack singletons. The debug flag is worked out once
 * and cached in a static field, and the Google Analytics tracker is built lazily the first time it
 * is asked for.
 */
package com.evsavel.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;
import com.evsavel.imageloader.ImporterImageWorker;

import java.util.Locale;

public class Evsavel extends Application {

    /**
     * Property id passed to newTracker in getTracker.
     */
    private static final String PROPERTY_ID = "YOUR_GA_PROPERTY_ID";

    /**
     * Holds null until isDebugBuild(Context) first runs, then true or false for the rest of the
     * process.
     */
    private static Boolean isDebugBuild = null;
    public Tracker mTracker;

    @Override
    public void onCreate() {


        // This first call reads the package flags and caches the result for every later call.
        if (!isDebugBuild(getApplicationContext())) {
            String user_email = User.getUserSystemEmail(this);
            // If the logged user id cannot be read, the report keeps only the email.
            try {
                user_email += " ( " + User.getLoggedUserId(this) + " )";
            } catch (Exception e) {
            }
            Crashlytics.start(this);
            Crashlytics.setString("email", "" + user_email);
            Crashlytics.setString("isDebugBuild", "" + isDebugBuild(getApplicationContext()));
            Crashlytics.setString("isTablet", "" + Utilities.isTablet(getApplicationContext()));
            Crashlytics.setString("ISO_lang", getString(R.string.composed_lang));
            Crashlytics.setString("screen_type", getString(R.string.screen_type));
            Crashlytics.setString("RomName", "" + Build.DISPLAY);


            AppsFlyerLib.setAppsFlyerKey("YOUR_APPSFLYER_KEY");
            AppsFlyerLib.setCurrencyCode("EUR");
            AppsFlyerLib.setUseHTTPFalback(true);
        } else {
            Utilities.log("App is in debug mode");
        }

        // An empty language preference marks the first launch, so both language and distance unit
        // are seeded from the current resource strings.
        String def_lang = Functions.readSharedPreference(this, "language_selected", "");
        if (def_lang.equals("")) {
            Functions.writeSharedPreference(this, "language_selected", getString(R.string.composed_lang));
            Functions.writeSharedPreference(this, "distance_unit", getString(R.string.distanceUnit));
        }

        String desiredString = Functions.readSharedPreference(this, "language_selected", getString(R.string.composed_lang));
        Locale appLoc = null;

        // A value such as "es_ES" splits into two parts and gives Locale("es", "ES"). Any other
        // split count, such as "es", uses the whole stored string as the language.
        String[] expLang = desiredString.split("_");

        if (expLang.length == 2)
            appLoc = new Locale(expLang[0], expLang[1]);
        else
            appLoc = new Locale(Functions.readSharedPreference(this, "language_selected", getString(R.string.composed_lang)));

        Locale.setDefault(appLoc);

        Configuration appConfig = new Configuration();
        appConfig.locale = appLoc;

        // Resources are updated with the chosen locale, so getString calls after this point
        // resolve in that language.
        getResources().updateConfiguration(appConfig, getResources().getDisplayMetrics());

        // The locale is applied before super.onCreate and before the workers below are started.
        super.onCreate();


        ImageWorker.getInstance().start(getApplicationContext());
        ImporterImageWorker.getInstance().start(getApplicationContext());

        AmplitudeWorker.getInstance(getApplicationContext());
        ScreenStack.getInstance();
    }


    /**
     * Returns the cached flag without computing it, so it yields null if isDebugBuild(Context) has
     * not run yet.
     */
    public static Boolean isDebugBuild() {
        return isDebugBuild;
    }

    /**
     * Synchronized so concurrent first callers share a single tracker. The local dispatch period
     * is 15 seconds, advertising id collection is on, and exception reporting and automatic
     * activity tracking are both off.
     */
    public synchronized Tracker getTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(15);
            mTracker = analytics.newTracker(PROPERTY_ID);

            mTracker.enableAdvertisingIdCollection(true);
            mTracker.enableExceptionReporting(false);
            mTracker.enableAutoActivityTracking(false);
        }
        return mTracker;
    }


    /**
     * If the package info cannot be read, the build is treated as non-debug. The debug log line is
     * written on every call that finds the flag set.
     */
    public static Boolean isDebugBuild(Context mContext) {
        if (isDebugBuild == null) {
            Context applicationContext = mContext.getApplicationContext();
            PackageManager pm = applicationContext.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(applicationContext.getPackageName(), 0);
                isDebugBuild = ((pi.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            } catch (Exception nnfe) {
                nnfe.printStackTrace();
                isDebugBuild = false;
            }
        }

        if (isDebugBuild)
            Utilities.log("App is in debug mode");

        return isDebugBuild;
    }
}
