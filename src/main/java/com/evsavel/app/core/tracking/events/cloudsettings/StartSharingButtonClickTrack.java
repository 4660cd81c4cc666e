package com.evsavel.app.core.tracking.events.cloudsettings;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The start sharing button of the cloud settings was clicked.
 */
public class StartSharingButtonClickTrack extends BaseTrackingEvent {

    @Inject
    public StartSharingButtonClickTrack() {
    }

    @Override protected HashMap<String, String> eventProperties() {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("section", "cloudsettings");
        return properties;
    }

    @Override protected String eventName() {
        return "click_start_sharing";
    }
}
