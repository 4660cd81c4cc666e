package com.evsavel.app.data.stats;

import android.content.Context;

import com.evsavel.app.components.TrackingComponent;
import com.evsavel.app.core.Functions;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The visitor id (vid) that the visit statistics count, kept as G1's TrackingComponent keeps it:
 * the medium the visit came from (setSource) and whether this visit still has to be reported.
 */
public class VidGenerator {

    private final Context context;

    @Inject
    public VidGenerator(@Named("ApplicationContext") Context context) {
        this.context = context;
    }

    /**
     * The medium the app was opened from ("push" …), with the home as landing page.
     */
    public void setSource(String source) {
        TrackingComponent.writeUserMedium(context, source, "mobile:/home", "mobile:/home");
    }

    /**
     * A visit that starts a new vid (none stored, or the stored one not yet reported).
     */
    public boolean isFirstVisit() {
        return TrackingComponent.getVid(context).length() == 0
                || Functions.readSharedPreference(context, TrackingComponent.MUST_SEND_VID_TO_API_KEY, false);
    }
}
