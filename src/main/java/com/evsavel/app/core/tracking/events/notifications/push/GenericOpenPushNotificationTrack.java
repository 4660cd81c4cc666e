/*
 * Tracks the opening of a push notification. The injected behavior is tagged with the
 * OPEN_NOTIFICATION action and attached, and setProperties supplies the single trigger_id property
 * reported with the event.
 */
package com.evsavel.app.core.tracking.events.notifications.push;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.behavior.MinplumEventTrackingBehavior;

import java.util.HashMap;

import javax.inject.Inject;

public class GenericOpenPushNotificationTrack extends BaseTrackingEvent {


    /**
     * Null until setProperties runs, so eventProperties returns null before that call.
     */
    private HashMap<String, String> properties;

    @Inject
    public GenericOpenPushNotificationTrack(MinplumEventTrackingBehavior behavior) {
        behavior.setActionType(MinplumEventTrackingBehavior.ActionType.OPEN_NOTIFICATION);
        addBehavior(behavior);
    }
    public void setProperties(String tag) {
       // Each call replaces the map, so only the latest tag is kept.
       properties = new HashMap<>();
        properties.put("trigger_id",tag);
    }

    @Override
    protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override
    protected String eventName() {
        return "open_notification";
    }
}
