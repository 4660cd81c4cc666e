package com.evsavel.app.core.tracking.events.contest;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * A contest screen was shown: the contest's name and the type of the page shown.
 */
public class ContestShowTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public ContestShowTrack setData(String contestName, String type) {
        properties.put("contest", contestName);
        properties.put("type", type);
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "contest_show";
    }
}
