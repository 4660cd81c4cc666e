package com.evsavel.app.core.tracking.events.home;

import android.content.Context;

import com.evsavel.app.core.tracking.base.event.BasePageViewTrackingEvent;

import java.util.HashMap;

/**
 * The inspirator filter page shown.
 */
public class InspiratorTrackPageView extends BasePageViewTrackingEvent {

    private final Context context;

    public InspiratorTrackPageView(Context context) {
        this.context = context;
    }

    @Override
    protected HashMap<String, String> eventProperties() {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("page", "inspirator");
        return properties;
    }
}
