/*
 * Supplies device locations and reverse-geocoded addresses through callbacks, reaching the
 * LocationProvider client through an injected application Context and storing coordinates through
 * an injected SharedPreferenceManager. When the GPS, network and passive settings are all enabled,
 * it asks the client for continuous updates or a single location task. Otherwise it falls back to
 * previously stored coordinates or to the client's last known location. requestLocationUpdates and
 * persistLocation save each location under the latitude, longitude and geo_source keys, and the
 * fallback branch of requestLocationUpdates reads those keys back.
 */
package com.evsavel.app.base.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;

import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.AddressLookupListener;
import unnamed.LocationCallbacks;
import unnamed.LocationProvider;
import unnamed.LocationUpdateListener;
import unnamed.Logger;
import unnamed.RequestCallback;

/**
 * Location Component to manage GPS stuff.
 */

public class LocationComponentImpl implements LocationComponent {

    /**
     * Both fields are filled by injection after construction and must be set before any method
     * runs, since each method reaches the client through LocationProvider.from(context).
     */
    @Inject
    @Named("ApplicationContext")
    Context context;
    @Inject
    SharedPreferenceManager sharedPreferenceManager;

    @Inject
    public LocationComponentImpl() {
    }


    @Override
    public void stopLocationUpdates() {
        LocationProvider.from(context).getClient().stopUpdates();
        Logger.log("LOCATION COMPONENT stopLocationUpdates");
    }

    @Override
    public void requestLocationUpdates(final LocationCallback listener) {
        // Live updates are requested only when all three provider settings report enabled;
        // otherwise no listener is registered with the client.
        if (isLocationServiceReady()) {

            LocationProvider.from(context).getClient().requestUpdates(new LocationUpdateListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Coordinates are stored as strings by concatenating with an empty string; for
                    // example, a latitude of 52.5 is stored as "52.5". geo_source is always
                    // written as "google" on this path.
                    sharedPreferenceManager.putString("latitude", location.getLatitude() + "");
                    sharedPreferenceManager.putString("longitude", location.getLongitude() + "");
                    sharedPreferenceManager.putString("geo_source", "google");
                    listener.onLocationReady(location);
                }
            });
        } else {
            // An empty default means nothing has been stored yet, which is the case checked next.
            String latitude = sharedPreferenceManager.getString("latitude", "");

            if (latitude.isEmpty()) {
                listener.onLocationFail();
            } else {
                // Fall back to the last stored coordinates
                Location defaultLocation = new Location("");
                // Longitude is read under the assumption that it was saved together with latitude.
                // Double.parseDouble throws NumberFormatException if either stored value is not a
                // number.
                defaultLocation.setLatitude(Double.parseDouble(sharedPreferenceManager.getString("latitude", "")));
                defaultLocation.setLongitude(Double.parseDouble(sharedPreferenceManager.getString("longitude", "")));
                listener.onLocationReady(defaultLocation);
            }
        }
    }

    @Override
    public void requestLocation(final LocationCallback listener) {
        if (isLocationServiceReady()) {
            // Asks the client for a one-shot location task. The listener built by
            // LocationCallbacks.create receives both this component and the caller's callback.
            LocationProvider.from(context).getClient().getLocationTask().addListener(LocationCallbacks.create(this, listener));
        } else {
            // When providers are not all enabled, the request falls back to whatever last location
            // the client holds.
            getLastKnownLocation(listener);
        }
    }

    /**
     * Saves the fix under the same three keys used by requestLocationUpdates, then stops client
     * updates before notifying the caller.
     */
    private void persistLocation(LocationCallback listener, Location location) {
        sharedPreferenceManager.putString("latitude", location.getLatitude() + "");
        sharedPreferenceManager.putString("longitude", location.getLongitude() + "");
        sharedPreferenceManager.putString("geo_source", "google");
        LocationProvider.from(context).getClient().stopUpdates();
        listener.onLocationReady(location);
    }

    @Override
    public void getLastKnownLocation(LocationCallback listener) {
        // A null result means the client has no cached fix, and that case is reported as a
        // failure.
        Location location = LocationProvider.from(context).getClient().getLastLocation();
        if (location != null) {
            LocationProvider.from(context).getClient().stopUpdates();
            listener.onLocationReady(location);
        } else {
            listener.onLocationFail();
        }
    }

    /**
     * Each of the three checks fetches the client and settings again. The && chain stops at the
     * first disabled provider.
     */
    private boolean isLocationServiceReady() {
        return LocationProvider.from(context).getClient().getSettings().isGpsEnabled() &&
                LocationProvider.from(context).getClient().getSettings().isNetworkEnabled() &&
                LocationProvider.from(context).getClient().getSettings().isPassiveEnabled();
    }

    @Override
    public void getAddress(String latitude, String longitude, final RequestCallback<Address> callback) {
        Location location = new Location("");
        // Both strings must parse as doubles; a non-numeric value throws NumberFormatException
        // before any lookup starts.
        location.setLatitude(Double.parseDouble(latitude));
        location.setLongitude(Double.parseDouble(longitude));
        LocationProvider.from(context)
                .getGeocoder()
                .reverseGeocode(location, new AddressLookupListener() {
                    @Override
                    public void onAddressesFound(Location location, List<Address> addresses) {
                        // An empty result is reported as error code 0. Otherwise only the first
                        // address is passed on and any others are dropped.
                        if (addresses.isEmpty()) {
                            callback.onError(0);
                        } else {
                            callback.onSuccess(addresses.get(0));
                        }
                    }
                });
    }

    @Override
    public boolean isLocationAvailable() {
        // Available means the same thing as ready: GPS, network and passive providers are all
        // enabled.
        return isLocationServiceReady();
    }

    // Entry point used by the last-location callback
    public static void deliverLocation(LocationComponentImpl component, LocationCallback listener, Location location) {
        // Being static, this lets a callback object that holds the component call the private
        // persistLocation.
        component.persistLocation(listener, location);
    }
}
