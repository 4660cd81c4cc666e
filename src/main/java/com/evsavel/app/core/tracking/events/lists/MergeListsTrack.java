package com.evsavel.app.core.tracking.events.lists;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * Two lists were merged.
 */
public class MergeListsTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public MergeListsTrack(String sourceListId, String targetListId) {
        properties.put("source_list_id", sourceListId);
        properties.put("target_list_id", targetListId);
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "merge_lists";
    }
}
