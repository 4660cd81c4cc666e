package com.evsavel.app.tracking.tours;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The tours button of a list was tapped, with the place the tours are of.
 */
public class ToursButtonClickTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public ToursButtonClickTrack() {
    }

    public ToursButtonClickTrack withParams(Section section, String listId, String cityId, String countryId,
            String zoneId, String locationLevel) {
        properties = new HashMap<>();
        properties.put("section", section.toString());
        properties.put("list_id", listId);
        properties.put("city_id", cityId);
        properties.put("country_id", countryId);
        properties.put("zone_id", zoneId);
        properties.put("location_level", locationLevel);
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "tours_button_click";
    }
}
