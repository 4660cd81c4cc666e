package com.evsavel.app.core.tracking.events.cloudsettings;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The privacy policy was opened, from the given section.
 */
public class OpenPrivacyPolicyTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties;

    @Inject
    public OpenPrivacyPolicyTrack() {
    }

    public void setData(Section section) {
        properties = new HashMap<>();
        properties.put("section", String.valueOf(section));
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "open_privacy_policy";
    }
}
