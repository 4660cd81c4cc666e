package com.evsavel.app.core.tracking.events.cloudsettings;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * The user left the cloud settings to start sharing, with the choices made there.
 */
public class StartSharingTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public StartSharingTrack(boolean cloudEnabled, boolean wifiOnly) {
        properties.put("section", "cloudsettings");
        properties.put("cloud", String.valueOf(cloudEnabled));
        properties.put("wifi_only", String.valueOf(wifiOnly));
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "start_sharing";
    }
}
