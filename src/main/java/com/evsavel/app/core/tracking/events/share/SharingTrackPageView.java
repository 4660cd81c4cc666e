package com.evsavel.app.core.tracking.events.share;

import android.content.Context;

import com.evsavel.app.core.tracking.base.event.BasePageViewTrackingEvent;

import java.util.HashMap;

/**
 * The screen that shares a just-published trip was shown.
 */
public class SharingTrackPageView extends BasePageViewTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public SharingTrackPageView(String tripId, String tripName, Context context) {
        properties.put("section", "sharing");
        properties.put("trip_id", tripId);
        properties.put("trip_name", tripName);
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }
}
