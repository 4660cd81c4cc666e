package com.evsavel.app.data.stats;

import android.content.Context;

import com.evsavel.app.components.TrackingComponent;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.Single;

/**
 * The visit statistics of the API (/stats/track_visit), sent as G1's TrackingComponent sends them:
 * a new vid is stored and reported.
 */
public class StatsDataSource {

    private final Context context;

    @Inject
    public StatsDataSource(@Named("ApplicationContext") Context context) {
        this.context = context;
    }

    public Single<String> trackVisit() {
        return Single.fromCallable(() -> {
            TrackingComponent.sendVid(context);
            return TrackingComponent.getVid(context);
        });
    }
}
