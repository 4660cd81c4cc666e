package com.evsavel.app.core.tracking.events.experience;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The microphone button of the experience editor was clicked.
 */
public class MicrophoneButtonClickTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public MicrophoneButtonClickTrack() {
    }

    public MicrophoneButtonClickTrack setData(Section section, String experienceId) {
        properties = new HashMap<>();
        properties.put("section", String.valueOf(section));
        properties.put("experience_id", experienceId);
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "click_microphone";
    }
}
