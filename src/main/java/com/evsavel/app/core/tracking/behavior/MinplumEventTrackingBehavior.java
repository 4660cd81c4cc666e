package com.evsavel.app.core.tracking.behavior;

import android.util.Log;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Hands a push notification event (shown or opened) to the push provider's analytics, marked by
 * the action it records. The provider's analytics cannot be had here: the event goes to the log.
 */
public class MinplumEventTrackingBehavior implements TrackingBehavior {

    public enum ActionType {
        SHOW_NOTIFICATION, OPEN_NOTIFICATION
    }

    private ActionType actionType;

    @Inject
    public MinplumEventTrackingBehavior() {
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    @Override
    public void track(String eventName, HashMap<String, String> properties) {
        Log.i("Minplum", actionType + " " + eventName + " " + properties);
    }
}
