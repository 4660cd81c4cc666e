package com.evsavel.app.base.location;

import android.location.Address;
import android.location.Location;

import unnamed.RequestCallback;

/**
 * Device location for the presenters: a single fix, continuous updates, and the address of a
 * latitude/longitude pair.
 */
public interface LocationComponent {

    void stopLocationUpdates();

    void requestLocationUpdates(LocationCallback listener);

    void requestLocation(LocationCallback listener);

    void getLastKnownLocation(LocationCallback listener);

    void getAddress(String latitude, String longitude, RequestCallback<Address> callback);

    boolean isLocationAvailable();

    interface LocationCallback {
        void onLocationReady(Location location);

        void onLocationFail();
    }
}
