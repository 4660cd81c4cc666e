// Stand-in for Google Play services' old LocationClient (location is not served at 8.4.0).
// There are no Play services here: connect() reports SERVICE_MISSING to the failure listener, as
// on a device without them, and there is no last location.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

public class LocationClient {
    private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;

    public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
            GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
        this.failedListener = failedListener;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(() ->
                failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING)));
    }

    public void disconnect() {}

    public boolean isConnected() {
        return false;
    }

    public Location getLastLocation() {
        return null;
    }
}
