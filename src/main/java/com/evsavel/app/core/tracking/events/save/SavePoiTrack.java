package com.evsavel.app.core.tracking.events.save;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.WorldLocation;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A place was saved to the user's lists.
 */
public class SavePoiTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public SavePoiTrack() {
    }

    public void setParameters(String poiId, WorldLocation worldLocation, Section section) {
        properties = new HashMap<>();
        properties.put("poi_id", poiId);
        properties.put("section", section.toString());
        if (worldLocation != null) {
            properties.put("city_id", worldLocation.getCityId().or(""));
            properties.put("zone_id", worldLocation.getZoneId().or(""));
            properties.put("country_id", worldLocation.getCountryId().or(""));
        }
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "save_poi";
    }
}
