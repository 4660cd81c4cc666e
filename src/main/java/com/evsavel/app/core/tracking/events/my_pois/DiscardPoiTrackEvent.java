package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

public class DiscardPoiTrackEvent extends BaseTrackingEvent {

    private HashMap<String, String> properties;

    @Inject
    public DiscardPoiTrackEvent(){}

    /**
     * Section is always the carousel here. Each argument is copied under its own key, and
     * defaultPicture true becomes "yes", false "no". A new map replaces any earlier one, so repeat
     * calls never merge.
     */
    public DiscardPoiTrackEvent setData(String source, String poiType, String poiId, String cityId, boolean defaultPicture) {
        // Without this the map stays null, and eventProperties returns null.
        properties = new HashMap<>();
        properties.put("section", Section.CAROUSEL.toString());
        properties.put("source", source);
        properties.put("poi_type", poiType);
        properties.put("poi_id", poiId);
        properties.put("city_id", cityId);
        properties.put("default_picture", defaultPicture ? "yes" : "no");
        return this;
    }

    @Override
    protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override
    protected String eventName() {
        return "discard_poi";
    }
}
