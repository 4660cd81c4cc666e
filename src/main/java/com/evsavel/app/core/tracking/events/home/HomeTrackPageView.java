package com.evsavel.app.core.tracking.events.home;

import com.evsavel.app.core.tracking.base.event.BasePageViewTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The home (discover page) was shown.
 */
public class HomeTrackPageView extends BasePageViewTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public HomeTrackPageView() {
        properties.put("section", "home");
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }
}
