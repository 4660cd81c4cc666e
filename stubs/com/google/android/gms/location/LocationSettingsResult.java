// Stand-in for Google Play services' LocationSettingsResult (location is not served at 8.4.0).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class LocationSettingsResult implements Result {
    private final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    @Override public Status getStatus() {
        return status;
    }
}
