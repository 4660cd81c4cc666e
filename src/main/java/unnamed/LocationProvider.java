package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device's location through Android's LocationManager and Geocoder: provider settings,
 * updates, the last known fix and reverse geocoding.
 */
public final class LocationProvider {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    // Updates outlive the LocationProvider that started them, so stopUpdates() of any instance
    // removes them all.
    private static final List<LocationListener> ACTIVE = new ArrayList<>();

    private final Context context;
    private final LocationManager locationManager;

    private LocationProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationProvider from(Context context) {
        return new LocationProvider(context);
    }

    public Client getClient() {
        return new Client();
    }

    public ReverseGeocoder getGeocoder() {
        return new ReverseGeocoder();
    }

    public final class Client {

        public Settings getSettings() {
            return new Settings();
        }

        public void requestUpdates(final LocationUpdateListener listener) {
            requestUpdates(listener, false);
        }

        private void requestUpdates(final LocationUpdateListener listener, final boolean once) {
            LocationListener locationListener = new LocationListener() {
                private boolean done;

                @Override public void onLocationChanged(Location location) {
                    if (once) {
                        if (done) {
                            return;
                        }
                        done = true;
                        locationManager.removeUpdates(this);
                        synchronized (ACTIVE) {
                            ACTIVE.remove(this);
                        }
                    }
                    listener.onLocationChanged(location);
                }

                @Override public void onStatusChanged(String provider, int status, Bundle extras) { }

                @Override public void onProviderEnabled(String provider) { }

                @Override public void onProviderDisabled(String provider) { }
            };
            synchronized (ACTIVE) {
                ACTIVE.add(locationListener);
            }
            try {
                for (String provider : PROVIDERS) {
                    if (locationManager.isProviderEnabled(provider)) {
                        locationManager.requestLocationUpdates(provider, 0L, 0f, locationListener, Looper.getMainLooper());
                    }
                }
            } catch (SecurityException e) {
                Logger.error("location permission missing: " + e.getMessage());
            }
        }

        public void stopUpdates() {
            synchronized (ACTIVE) {
                for (LocationListener listener : ACTIVE) {
                    locationManager.removeUpdates(listener);
                }
                ACTIVE.clear();
            }
        }

        /**
         * The newest fix any provider holds, or null.
         */
        public Location getLastLocation() {
            Location best = null;
            try {
                for (String provider : PROVIDERS) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                Logger.error("location permission missing: " + e.getMessage());
            }
            return best;
        }

        public LocationTask getLocationTask() {
            return new LocationTask(this);
        }
    }

    /**
     * One fix: the last known location if there is one, else the first update.
     */
    public static final class LocationTask {
        private final Client client;

        LocationTask(Client client) {
            this.client = client;
        }

        public void addListener(LocationUpdateListener listener) {
            Location location = client.getLastLocation();
            if (location != null) {
                listener.onLocationChanged(location);
            } else {
                client.requestUpdates(listener, true);
            }
        }
    }

    public final class Settings {
        public boolean isGpsEnabled() {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }

        public boolean isNetworkEnabled() {
            return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }

        public boolean isPassiveEnabled() {
            return locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        }
    }

    public final class ReverseGeocoder {
        /**
         * Looks the address up on the calling thread; a failed lookup reports an empty list.
         */
        public void reverseGeocode(Location location, AddressLookupListener listener) {
            List<Address> addresses = null;
            if (Geocoder.isPresent()) {
                try {
                    addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (IOException | IllegalArgumentException e) {
                    Logger.error("reverse geocoding failed: " + e.getMessage());
                }
            }
            listener.onAddressesFound(location, addresses != null ? addresses : Collections.<Address>emptyList());
        }
    }
}
