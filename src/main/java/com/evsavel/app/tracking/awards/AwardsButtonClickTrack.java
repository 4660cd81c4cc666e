package com.evsavel.app.tracking.awards;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The awards button was clicked, from the given section, with the awards shown or not.
 */
public class AwardsButtonClickTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties;

    @Inject
    public AwardsButtonClickTrack() {
    }

    public void setEventProperties(Section section, boolean awardsVisible) {
        properties = new HashMap<>();
        properties.put("section", String.valueOf(section));
        properties.put("awards_visible", String.valueOf(awardsVisible));
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "click_awards_button";
    }
}
