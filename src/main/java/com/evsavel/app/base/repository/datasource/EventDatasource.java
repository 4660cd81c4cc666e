package com.evsavel.app.base.repository.datasource;

import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;

/**
 * How many times each tracked event has happened on this device, kept in the app's preferences.
 */
public class EventDatasource {

    private static final String KEY_PREFIX = "event_count_";

    private final SharedPreferenceManager preferences;

    @Inject
    public EventDatasource(SharedPreferenceManager preferences) {
        this.preferences = preferences;
    }

    public long saveEvent(String eventName) {
        long count = getEventCount(eventName) + 1;
        preferences.putLong(KEY_PREFIX + eventName, count);
        return count;
    }

    public long getEventCount(String eventName) {
        return preferences.getLong(KEY_PREFIX + eventName, 0L);
    }
}
