package com.evsavel.app.core.tracking.events.notifications.local;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The user opened the local notification of the first Wednesday.
 */
public class FirstWednesdayOpenLocalNotificationTrack extends BaseTrackingEvent {

    @Inject
    public FirstWednesdayOpenLocalNotificationTrack() {
    }

    @Override protected HashMap<String, String> eventProperties() {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("notification", "first_wednesday");
        return properties;
    }

    @Override protected String eventName() {
        return "open_local_notification";
    }
}
