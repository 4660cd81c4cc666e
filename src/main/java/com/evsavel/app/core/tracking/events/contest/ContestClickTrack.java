package com.evsavel.app.core.tracking.events.contest;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * A button of a contest was clicked: the contest's name, the page type, and either the counter
 * with the button's text (and whether it was the second button) or the page's description with
 * the action taken.
 */
public class ContestClickTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public ContestClickTrack setData(String contestName, String type, String counter, String button, boolean secondButton) {
        properties.put("contest", contestName);
        properties.put("type", type);
        properties.put("counter", counter);
        properties.put("button", button);
        properties.put("second_button", String.valueOf(secondButton));
        return this;
    }

    public ContestClickTrack setData(String contestName, String type, String description, String action) {
        properties.put("contest", contestName);
        properties.put("type", type);
        properties.put("description", description);
        properties.put("action", action);
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "contest_click";
    }
}
