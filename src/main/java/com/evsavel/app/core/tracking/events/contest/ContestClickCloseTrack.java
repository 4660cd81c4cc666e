package com.evsavel.app.core.tracking.events.contest;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A contest screen was closed, with the counter it showed.
 */
public class ContestClickCloseTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties;

    @Inject
    public ContestClickCloseTrack() {
    }

    public ContestClickCloseTrack setData(String contestName, String type, String counter) {
        properties = new HashMap<>();
        properties.put("contest_name", contestName);
        properties.put("type", type);
        properties.put("counter", counter);
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "contest_close";
    }
}
