package com.evsavel.app.core.tracking.events.notifications.local;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * A local notification was shown; trackingKey names which one.
 */
public class ShowedLocalNotificationTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties;

    public ShowedLocalNotificationTrack setData(String trackingKey) {
        properties = new HashMap<>();
        properties.put("notification", trackingKey);
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "show_local_notification";
    }
}
