package com.evsavel.app.service;

import android.content.Context;
import android.content.Intent;

import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Runs the trips-from-photos pipeline: MetadataExtractorService reads the gallery's metadata, and
 * once it has finished PollingService uploads and follows the server's work. Whether the reading
 * runs is kept in the preferences (reading_metadata_running), as the services and the screens
 * that ask live apart.
 */
public class ServiceControl {

    static final String POLLING_SERVICE = "com.evsavel.app.service.PollingService";
    static final String METADATA_SERVICE = "com.evsavel.app.service.MetadataExtractorService";

    private final Context context;
    private final SharedPreferenceManager sharedPreferenceManager;

    @Inject
    public ServiceControl(@Named("ApplicationContext") Context context, SharedPreferenceManager sharedPreferenceManager) {
        this.context = context;
        this.sharedPreferenceManager = sharedPreferenceManager;
    }

    public boolean isReadingMetadataRunning() {
        return sharedPreferenceManager.getBoolean("reading_metadata_running", false);
    }

    public void setReadingMetadataRunning(boolean running) {
        sharedPreferenceManager.putBoolean("reading_metadata_running", running);
    }

    /**
     * The metadata is read: the upload and polling start.
     */
    public void onReadingMetadataFinished() {
        context.startService(new Intent().setClassName(context, POLLING_SERVICE));
    }

    public void stop() {
        setReadingMetadataRunning(false);
        context.stopService(new Intent().setClassName(context, METADATA_SERVICE));
        context.stopService(new Intent().setClassName(context, POLLING_SERVICE));
    }

    /**
     * The upload was stopped by the user: the services stop and the pipeline starts again from
     * nothing (its phase, progress and polling state are cleared).
     */
    public void reset() {
        stop();
        sharedPreferenceManager.remove("sharing_app_upload");
        sharedPreferenceManager.remove("polling_status");
        sharedPreferenceManager.remove("polling_task_running");
    }
}
