package com.evsavel.app.core.tracking.events.destination;

import com.evsavel.app.core.tracking.base.event.BasePageViewTrackingEvent;
import com.evsavel.app.model.DestinationViewModel;
import com.evsavel.app.model.WorldLocation;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A page (section) of a destination was shown.
 */
public class DestinationTrackPageView extends BasePageViewTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public DestinationTrackPageView() {
    }

    public void setDestination(DestinationViewModel destination, String sectionKey) {
        properties = new HashMap<>();
        properties.put("section", "destination");
        properties.put("section_key", sectionKey);
        properties.put("destination_id", destination.getId());
        WorldLocation worldLocation = destination.getWorldLocation();
        if (worldLocation != null) {
            properties.put("city_id", worldLocation.getCityId().or(""));
            properties.put("zone_id", worldLocation.getZoneId().or(""));
            properties.put("country_id", worldLocation.getCountryId().or(""));
        }
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }
}
