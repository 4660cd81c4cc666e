/*
 * Describes the MR_exit event for the carousel, built from the PoiCarousel item the user left on.
 * Unlike the sibling events, the map starts non-null, so eventProperties returns an empty map
 * before setProperties is called. Each setProperties call then replaces that map.
 */
package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.apiresults.PoiCarousel;

import java.util.HashMap;

import javax.inject.Inject;

public class MRExitSectionTrackingEvent extends BaseTrackingEvent {

    /**
     * Starts empty rather than null; setProperties swaps in a new map each time.
     */
    HashMap<String, String> properties = new HashMap<>();
    @Inject
    public MRExitSectionTrackingEvent() {

    }

    public MRExitSectionTrackingEvent setProperties (PoiCarousel exitPoi, boolean defaultPicture) {
        properties = new HashMap<>();
        properties.put("section", Section.CAROUSEL.toString());
        // With a null exitPoi only the section key is sent, and defaultPicture is ignored.
        if (exitPoi != null) {
            properties.put("poi_type", exitPoi.getSource());
            // String.valueOf turns the id getters' results into text for the string map.
            properties.put("poi_id", String.valueOf(exitPoi.getIdLocatedPoi()));
            properties.put("city_id", String.valueOf(exitPoi.getCityId()));
            properties.put("default_picture", defaultPicture ? "yes" : "no");
        }
        return this;
    }

    @Override
    protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override
    protected String eventName() {
        return "MR_exit";
    }
}
