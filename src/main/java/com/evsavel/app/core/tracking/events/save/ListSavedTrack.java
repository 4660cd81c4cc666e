package com.evsavel.app.core.tracking.events.save;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.WorldLocation;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A destination was saved as a list: the list, the destination's place and the page (section)
 * it was saved from. A missing id of the place is sent as "".
 */
public class ListSavedTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public ListSavedTrack() {
    }

    public ListSavedTrack setParameters(WorldLocation worldLocation, String sectionKey, String listId, Section section) {
        properties = new HashMap<>();
        properties.put("list_id", listId);
        properties.put("section_key", sectionKey);
        properties.put("section", section.toString());
        if (worldLocation != null) {
            properties.put("city_id", worldLocation.getCityId().or(""));
            properties.put("zone_id", worldLocation.getZoneId().or(""));
            properties.put("country_id", worldLocation.getCountryId().or(""));
        }
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "list_saved";
    }
}
