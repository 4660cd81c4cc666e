package com.evsavel.app.core.tracking.events.cloudsettings;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * A cloud settings switch ("wifi", "cloud") was turned on or off by the user.
 */
public class ToggleTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public ToggleTrack(String toggle, boolean checked) {
        properties.put("section", "cloudsettings");
        properties.put("toggle", toggle);
        properties.put("checked", String.valueOf(checked));
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "toggle";
    }
}
