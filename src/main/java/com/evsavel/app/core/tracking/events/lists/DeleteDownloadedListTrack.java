package com.evsavel.app.core.tracking.events.lists;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * A downloaded list was deleted from the phone.
 */
public class DeleteDownloadedListTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public DeleteDownloadedListTrack(String tripId) {
        properties.put("trip_id", tripId);
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "delete_downloaded_list";
    }
}
