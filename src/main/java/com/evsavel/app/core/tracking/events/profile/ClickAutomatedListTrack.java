package com.evsavel.app.core.tracking.events.profile;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A tap on the button that downloads a destination as a list, by section.
 */
public class ClickAutomatedListTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public ClickAutomatedListTrack() {
    }

    public ClickAutomatedListTrack setData(Section section) {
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
        return "click_automated_list";
    }
}
