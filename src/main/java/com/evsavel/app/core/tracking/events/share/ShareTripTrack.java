package com.evsavel.app.core.tracking.events.share;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.SocialNetwork;

import java.util.HashMap;

/**
 * A trip was shared to a social network.
 */
public class ShareTripTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public ShareTripTrack(SocialNetwork socialNetwork, String tripId, String tripName) {
        properties.put("social_network", String.valueOf(socialNetwork));
        properties.put("trip_id", tripId);
        properties.put("trip_name", tripName);
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "share_trip";
    }
}
