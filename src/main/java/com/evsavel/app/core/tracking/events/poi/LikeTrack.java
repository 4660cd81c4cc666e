package com.evsavel.app.core.tracking.events.poi;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.WorldLocation;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * An experience of a place was liked (value 1) or unliked (value 0).
 */
public class LikeTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public LikeTrack() {
    }

    public void setData(Section section, String poiId, WorldLocation worldLocation, int value) {
        properties = new HashMap<>();
        properties.put("section", section.toString());
        properties.put("poi_id", poiId);
        properties.put("value", String.valueOf(value));
        if (worldLocation != null) {
            properties.put("city_id", worldLocation.getCityId().or(""));
            properties.put("country_id", worldLocation.getCountryId().or(""));
        }
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "like";
    }
}
