package com.evsavel.app.core.tracking.events.other;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A dialog was shown.
 */
public class ShowDialogTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public ShowDialogTrack() {
    }

    public void setParametersFromManualShow() {
        properties = new HashMap<>();
        properties.put("show", "manual");
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "show_dialog";
    }
}
