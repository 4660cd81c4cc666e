package com.evsavel.app.core.tracking.behavior;

import java.util.HashMap;

/**
 * What is done with an event when it is sent: one behavior records it, another counts it …
 */
public interface TrackingBehavior {
    void track(String eventName, HashMap<String, String> properties);
}
