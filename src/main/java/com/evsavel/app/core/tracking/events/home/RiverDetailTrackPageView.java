package com.evsavel.app.core.tracking.events.home;

import com.evsavel.app.core.tracking.base.event.BasePageViewTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A river (a block of the home) was shown whole.
 */
public class RiverDetailTrackPageView extends BasePageViewTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public RiverDetailTrackPageView() {
    }

    public void setData(String title, String subtitle, String size, String firstDestinationId) {
        properties = new HashMap<>();
        properties.put("section", "river_detail");
        properties.put("title", title);
        properties.put("subtitle", subtitle);
        properties.put("size", size);
        properties.put("first_destination_id", firstDestinationId);
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }
}
