package com.evsavel.app.core.tracking.events.destination;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.model.WorldLocation;

import java.util.HashMap;

/**
 * The map of a destination was opened.
 */
public class OpenDestinationMapTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public OpenDestinationMapTrack(WorldLocation worldLocation) {
        properties.put("city_id", worldLocation.getCityId().or(""));
        properties.put("zone_id", worldLocation.getZoneId().or(""));
        properties.put("country_id", worldLocation.getCountryId().or(""));
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "open_destination_map";
    }
}
