package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Back pressed on a screen, by section.
 */
public class BackButtonPressedTrackEvent extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public BackButtonPressedTrackEvent() {
    }

    public BackButtonPressedTrackEvent setData(Section section) {
        properties = new HashMap<>();
        properties.put("section", section.toString());
        return this;
    }

    @Override
    protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override
    protected String eventName() {
        return "back_button_pressed";
    }
}
