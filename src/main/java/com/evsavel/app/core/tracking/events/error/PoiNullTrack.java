package com.evsavel.app.core.tracking.events.error;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A place that was asked for did not come.
 */
public class PoiNullTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public PoiNullTrack() {
    }

    public PoiNullTrack setData(String experienceId) {
        properties = new HashMap<>();
        properties.put("experience_id", experienceId);
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "poi_null";
    }
}
