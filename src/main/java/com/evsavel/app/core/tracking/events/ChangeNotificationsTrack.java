package com.evsavel.app.core.tracking.events;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * A group of notifications was turned on or off in the settings.
 */
public class ChangeNotificationsTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public ChangeNotificationsTrack(String group, String value, boolean checked) {
        properties.put("group", group);
        properties.put("value", value);
        properties.put("checked", String.valueOf(checked));
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "change_notifications";
    }
}
