/*
 * Reports a cancelled search upload. Its map starts with a fixed section and source, and
 * setProperties adds the shown count and whether any POIs were pending.
 */
package com.evsavel.app.core.tracking.events.search;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

public class MRSearchCancelTrackEvent extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public MRSearchCancelTrackEvent() {
        properties.put("section", Section.CAROUSEL.toString());
        properties.put("source", "search");
    }

    @Override
    protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override
    protected String eventName() {
        return "upload_poi_cancel";
    }

    /**
     * Writes into the same map each time, so repeated calls overwrite only these two keys.
     */
    public MRSearchCancelTrackEvent setProperties(int showedPois, int pendingPois) {
        properties.put("showed_pois", String.valueOf(showedPois));
        // Only the sign matters: pendingPois of 3 gives yes, while 0 or -1 gives no. A showedPois
        // of 12 becomes "12".
        properties.put("pending_pois", pendingPois > 0 ? "yes" : "no");
        return this;
    }
}
