package com.evsavel.app.core.tracking.events.contest;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A button of a contest screen was clicked: its text, and whether it was the second button.
 */
public class ContestClickTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties;

    @Inject
    public ContestClickTrack() {
    }

    public ContestClickTrack setData(String contestName, String type, String counter, String buttonText,
            boolean secondButton) {
        properties = new HashMap<>();
        properties.put("contest_name", contestName);
        properties.put("type", type);
        properties.put("counter", counter);
        properties.put("button", buttonText);
        properties.put("second_button", String.valueOf(secondButton));
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "contest_click";
    }
}
