// Stand-in for Google Play services' LocationServices (location is not served at 8.4.0). The API
// never connects (no Play services here); a settings check answers SETTINGS_CHANGE_UNAVAILABLE.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnavailableApi;

import java.util.concurrent.TimeUnit;

public final class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = UnavailableApi.create("LocationServices.API");

    public static final SettingsApi SettingsApi = (client, request) -> new PendingResult<LocationSettingsResult>() {
        private final LocationSettingsResult result =
                new LocationSettingsResult(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE));
        private boolean canceled;

        @Override public LocationSettingsResult await() { return result; }
        @Override public LocationSettingsResult await(long time, TimeUnit unit) { return result; }
        @Override public void cancel() { canceled = true; }
        @Override public boolean isCanceled() { return canceled; }
        @Override public void setResultCallback(ResultCallback<? super LocationSettingsResult> callback) {
            if (!canceled) callback.onResult(result);
        }
        @Override public void setResultCallback(ResultCallback<? super LocationSettingsResult> callback, long time, TimeUnit unit) {
            setResultCallback(callback);
        }
    };

    private LocationServices() {}
}
