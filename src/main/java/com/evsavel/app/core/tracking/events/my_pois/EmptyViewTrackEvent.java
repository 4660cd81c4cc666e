/*
 * Records the empty_view_show event for the carousel, with the number of items shown;
 * BaseTrackingEvent reads the result through eventProperties and eventName.
 */
package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

public class EmptyViewTrackEvent extends BaseTrackingEvent {

    private HashMap<String, String> properties;
    @Inject public EmptyViewTrackEvent() {}


    /**
     * Replaces the map on every call. For example, showedPois 0 yields showed_pois "0" next to the
     * carousel section.
     */
    public EmptyViewTrackEvent setData(int showedPois) {
        properties = new HashMap<>();
        properties.put("section", Section.CAROUSEL.toString());
        properties.put("showed_pois", String.valueOf(showedPois));
        return this;
    }

    /**
     * Returns null if setData was never called.
     */
    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "empty_view_show";
    }
}
