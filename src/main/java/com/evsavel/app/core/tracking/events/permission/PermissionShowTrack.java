package com.evsavel.app.core.tracking.events.permission;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * The user was asked for a permission (the dialog was shown).
 */
public class PermissionShowTrack extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public PermissionShowTrack(Permission permission) {
        properties.put("permission", String.valueOf(permission));
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "permission_show";
    }
}
