package com.evsavel.app.core.tracking.base.event;

import com.evsavel.app.core.tracking.behavior.TrackingBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An event with a name and properties. send() hands both to each behavior the event was given, in
 * the order they were added.
 */
public abstract class BaseTrackingEvent implements TrackingEvent {

    private final List<TrackingBehavior> behaviors = new ArrayList<>();

    protected abstract String eventName();

    protected abstract HashMap<String, String> eventProperties();

    protected void addBehavior(TrackingBehavior behavior) {
        behaviors.add(behavior);
    }

    protected void clearBehaviors() {
        behaviors.clear();
    }

    @Override
    public void send() {
        String name = eventName();
        HashMap<String, String> properties = eventProperties();
        for (TrackingBehavior behavior : behaviors) {
            behavior.track(name, properties);
        }
    }
}
