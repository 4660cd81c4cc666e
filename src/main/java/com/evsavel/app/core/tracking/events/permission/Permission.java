package com.evsavel.app.core.tracking.events.permission;

import android.Manifest;

/**
 * The system permissions the app asks for, as they are tracked.
 */
public enum Permission {
    CAMERA, STORAGE, LOCATION;

    /**
     * The tracked permission of a manifest permission name; null for one the app does not track.
     */
    public static Permission fromManifestString(String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) {
            return CAMERA;
        }
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return STORAGE;
        }
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            return LOCATION;
        }
        return null;
    }
}
