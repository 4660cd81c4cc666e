package com.evsavel.app.core.tracking.events.notifications.local;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The user opened a lifecycle notification; trackingKey names which one.
 */
public class LifecycleOpenLocalNotificationTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties;

    @Inject
    public LifecycleOpenLocalNotificationTrack() {
    }

    public void setProperties(String trackingKey, String message) {
        properties = new HashMap<>();
        properties.put("notification", trackingKey);
        properties.put("message", message);
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "open_local_notification";
    }
}
