package com.evsavel.app;

import android.content.Context;
import android.content.res.Configuration;

import com.evsavel.app.utils.SharedPreferenceManager;

import com.facebook.FacebookSdk;
import com.karumi.dexter.Dexter;

import dagger.ObjectGraph;

import java.util.List;
import java.util.Locale;

/**
 * The application of G2. It runs G1's set-up (Evsavel.onCreate: language, workers) and then
 * builds the Dagger root graph that activities, services and receivers extend with their own
 * modules.
 */
public class EvsavelApplication extends Evsavel {

    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        Dexter.initialize(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        objectGraph = ObjectGraph.create(new ApplicationModule(this));
    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    public ObjectGraph getComponent() {
        return objectGraph;
    }

    public ObjectGraph getAppComponent() {
        return objectGraph;
    }

    /**
     * A graph for one activity, fragment or service: the root graph plus the given modules.
     */
    public ObjectGraph createScopedGraph(List<Object> modules) {
        return objectGraph.plus(modules.toArray());
    }

    /**
     * Applies the language stored in language_selected ("es_ES" or "es") to the given context's
     * resources, as Evsavel.onCreate does at start.
     */
    public void updateLocale(Context context) {
        String language = new SharedPreferenceManager(this)
                .getString("language_selected", getString(R.string.composed_lang));
        String[] parts = language.split("_");
        Locale locale = parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /**
     * The admin and test tools open only in debuggable builds.
     */
    public static boolean isAdminEnabled() {
        return Boolean.TRUE.equals(isDebugBuild());
    }
}
