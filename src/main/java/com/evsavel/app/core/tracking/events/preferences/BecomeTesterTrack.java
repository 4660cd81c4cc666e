package com.evsavel.app.core.tracking.events.preferences;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * The user asked to become a tester.
 */
public class BecomeTesterTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public BecomeTesterTrack() {
        properties.put("section", "settings");
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "become_tester";
    }
}
