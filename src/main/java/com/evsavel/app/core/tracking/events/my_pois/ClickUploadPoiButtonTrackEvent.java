/*
 * Holds the properties of the upload_poi_click event, which BaseTrackingEvent reads through
 * eventProperties and eventName. A caller picks one setData overload, and it returns this so calls
 * can be chained. Each overload builds a fresh map, so keys from an earlier call never carry over.
 */
package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

public class ClickUploadPoiButtonTrackEvent extends BaseTrackingEvent {

    /**
     * Null until a setData call; eventProperties returns whichever map the last call built.
     */
    private HashMap<String, String> properties;

    @Inject
    public ClickUploadPoiButtonTrackEvent() {}

    public ClickUploadPoiButtonTrackEvent setData(Section section, String source) {
        properties = new HashMap<>();
        setCommonParams(section, source);
        return this;
    }

    /**
     * Used by both overloads. Section must be non-null because toString is called on it; HashMap
     * stores a null source as a null value.
     */
    private void setCommonParams(Section section, String source) {
        properties.put("section", section.toString());
        properties.put("source", source);
    }

    public ClickUploadPoiButtonTrackEvent setData(Section section, String source, int showedPois, int pendingPois) {
        properties = new HashMap<>();
        setCommonParams(section, source);
        // Only the carousel adds these counts. For example, showedPois 5 and pendingPois 3 give
        // showed_pois "5" and pending_pois "yes", while pendingPois 0 or below gives "no". Other
        // sections ignore both counts.
        if (section.equals(Section.CAROUSEL)) {
            properties.put("showed_pois", String.valueOf(showedPois));
            properties.put("pending_pois", pendingPois > 0 ? "yes" : "no");
        }
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "upload_poi_click";
    }
}
