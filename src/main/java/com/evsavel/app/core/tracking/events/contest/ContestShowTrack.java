package com.evsavel.app.core.tracking.events.contest;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A contest page was shown.
 */
public class ContestShowTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties;

    @Inject
    public ContestShowTrack() {
    }

    public ContestShowTrack setData(String contestName, String page) {
        properties = new HashMap<>();
        properties.put("contest_name", contestName);
        properties.put("page", page);
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "contest_show";
    }
}
