package com.evsavel.app.core.tracking.events.cristaliza;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The app was started, with the data it was started with.
 */
public class CristalizaInitTrack extends BaseTrackingEvent {

    private String data;

    @Inject
    public CristalizaInitTrack() {
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override protected HashMap<String, String> eventProperties() {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("data", data);
        return properties;
    }

    @Override protected String eventName() {
        return "init";
    }
}
