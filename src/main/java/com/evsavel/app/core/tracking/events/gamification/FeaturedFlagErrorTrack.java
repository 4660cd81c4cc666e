package com.evsavel.app.core.tracking.events.gamification;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The featured flag of missions could not be read for a place.
 */
public class FeaturedFlagErrorTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public FeaturedFlagErrorTrack() {
    }

    public FeaturedFlagErrorTrack setData(String poiId, String cityId) {
        properties = new HashMap<>();
        properties.put("poi_id", poiId);
        properties.put("city_id", cityId);
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "featured_flag_error";
    }
}
