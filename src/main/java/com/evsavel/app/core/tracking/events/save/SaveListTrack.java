package com.evsavel.app.core.tracking.events.save;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.model.WorldLocation;

import java.util.HashMap;

/**
 * A list was saved to the user's lists.
 */
public class SaveListTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public SaveListTrack(String listId, WorldLocation worldLocation) {
        properties.put("list_id", listId);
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
        return "save_list";
    }
}
