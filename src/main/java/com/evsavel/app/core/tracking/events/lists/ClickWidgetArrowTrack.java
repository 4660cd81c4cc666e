package com.evsavel.app.core.tracking.events.lists;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * An arrow of the list widget was clicked.
 */
public class ClickWidgetArrowTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public ClickWidgetArrowTrack() {
        properties.put("section", "widget");
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "click_widget_arrow";
    }
}
