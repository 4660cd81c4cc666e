package com.evsavel.app.core.tracking.events.contest;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * A contest screen was closed: the contest's name, the page type and the counter it showed.
 */
public class ContestClickCloseTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public ContestClickCloseTrack setData(String contestName, String type, String counter) {
        properties.put("contest", contestName);
        properties.put("type", type);
        properties.put("counter", counter);
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "contest_click_close";
    }
}
