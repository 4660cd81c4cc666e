package com.evsavel.app.core.tracking.events.poi;

import com.evsavel.app.core.tracking.base.event.BasePageViewTrackingEvent;
import com.evsavel.app.model.Poi;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A place's page was shown.
 */
public class PoiTrackPageView extends BasePageViewTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public PoiTrackPageView() {
    }

    public void setPoi(Poi poi) {
        properties = new HashMap<>();
        properties.put("section", "poi");
        properties.put("poi_id", poi.id);
        if (poi.worldLocation != null) {
            properties.put("city_id", poi.worldLocation.getCityId().or(""));
            properties.put("country_id", poi.worldLocation.getCountryId().or(""));
        }
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }
}
