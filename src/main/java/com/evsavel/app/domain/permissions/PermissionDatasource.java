package com.evsavel.app.domain.permissions;

import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;

/**
 * Keeps on the device what the server last said of the user's permissions: whether they were
 * accepted, and the status of permissions 3, 4 and 5 (5 has a second slot).
 */
public class PermissionDatasource {

    private final SharedPreferenceManager preferences;

    @Inject
    public PermissionDatasource(SharedPreferenceManager preferences) {
        this.preferences = preferences;
    }

    public void saveAccepted(boolean accepted) {
        preferences.putBoolean("permissions_accepted", accepted);
    }

    public void savePermission3Status(boolean granted) {
        preferences.putBoolean("permission_3_status", granted);
    }

    public void savePermission4Status(boolean granted) {
        preferences.putBoolean("permission_4_status", granted);
    }

    public void savePermission5Status(boolean granted) {
        preferences.putBoolean("permission_5_status", granted);
    }

    public void savePermission5SecondaryStatus(boolean granted) {
        preferences.putBoolean("permission_5_secondary_status", granted);
    }
}
