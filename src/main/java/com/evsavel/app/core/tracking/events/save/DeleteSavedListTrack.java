package com.evsavel.app.core.tracking.events.save;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * A saved list was deleted.
 */
public class DeleteSavedListTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public DeleteSavedListTrack(String tripId) {
        properties.put("trip_id", tripId);
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "delete_saved_list";
    }
}
