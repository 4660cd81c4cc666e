/*
 * Tracks a notification being shown. The injected behavior is tagged with the SHOW_NOTIFICATION
 * action, and setProperties supplies the trigger_id property reported with the event.
 */
package com.evsavel.app.core.tracking.events.notifications.push;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.behavior.MinplumEventTrackingBehavior;

import java.util.HashMap;

import javax.inject.Inject;

public class GenericSendPushNotificationTrack extends BaseTrackingEvent {


    /**
     * Stays null until setProperties is called, and each call swaps in a fresh one-entry map.
     */
    private HashMap<String, String> properties;

    @Inject
    public GenericSendPushNotificationTrack(MinplumEventTrackingBehavior behavior) {
        // Drops any behaviors already held, so the event carries only the behavior added below.
        // The open-notification event skips this step.
        clearBehaviors();
        behavior.setActionType(MinplumEventTrackingBehavior.ActionType.SHOW_NOTIFICATION);
        addBehavior(behavior);
    }
    public void setProperties(String tag) {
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
