package com.evsavel.app.core.tracking.events.lists;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * The list shown by the widget was opened.
 */
public class ClickWidgetListTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public ClickWidgetListTrack(String tripId) {
        properties.put("section", "widget");
        properties.put("trip_id", tripId);
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "click_widget_list";
    }
}
