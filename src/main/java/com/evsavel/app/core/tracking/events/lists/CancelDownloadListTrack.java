package com.evsavel.app.core.tracking.events.lists;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.model.viewmodel.ListTripItem;

import java.util.HashMap;

/**
 * The download of a list was cancelled.
 */
public class CancelDownloadListTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public CancelDownloadListTrack(ListTripItem list) {
        properties.put("list_id", list.id);
        properties.put("pois", String.valueOf(list.poiCount));
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "cancel_download_list";
    }
}
