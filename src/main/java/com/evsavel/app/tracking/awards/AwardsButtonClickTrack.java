package com.evsavel.app.tracking.awards;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

/**
 * The awards button of a mission's progress was clicked: where, and whether the awards were shown.
 */
public class AwardsButtonClickTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public AwardsButtonClickTrack setEventProperties(Section section, boolean awardsVisible) {
        properties.put("section", String.valueOf(section));
        properties.put("awards_visible", String.valueOf(awardsVisible));
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "awards_button_click";
    }
}
