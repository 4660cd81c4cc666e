package com.evsavel.app.core.tracking.events.california;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * The gallery was read: how many pictures it holds and how many can make trips.
 */
public class RegisterPicturesTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public RegisterPicturesTrack(int total, int valid) {
        properties.put("total", String.valueOf(total));
        properties.put("valid", String.valueOf(valid));
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "register_pictures";
    }
}
