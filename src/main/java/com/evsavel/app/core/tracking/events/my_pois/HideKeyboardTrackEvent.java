package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The keyboard was hidden while writing an experience.
 */
public class HideKeyboardTrackEvent extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public HideKeyboardTrackEvent() {
    }

    {
        properties.put("section", Section.CAROUSEL_DETAIL.toString());
    }

    @Override
    protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override
    protected String eventName() {
        return "hide_keyboard";
    }
}
