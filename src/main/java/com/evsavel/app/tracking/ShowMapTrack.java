package com.evsavel.app.tracking;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A map of places was opened, from a list or elsewhere.
 */
public class ShowMapTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public ShowMapTrack() {
    }

    public ShowMapTrack withParams(boolean fromList, Section section, String id) {
        properties = new HashMap<>();
        properties.put("from_list", fromList ? "yes" : "no");
        properties.put("section", section.toString());
        properties.put("id", id);
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "show_map";
    }
}
