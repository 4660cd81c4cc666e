package unnamed;

import android.location.Location;

import com.evsavel.app.base.location.LocationComponent;
import com.evsavel.app.base.location.LocationComponentImpl;

/**
 * Hands the fix of a location task back to the component that asked for it.
 */
public final class LocationCallbacks {

    private LocationCallbacks() { }

    public static LocationUpdateListener create(final LocationComponentImpl component,
            final LocationComponent.LocationCallback listener) {
        return new LocationUpdateListener() {
            @Override
            public void onLocationChanged(Location location) {
                LocationComponentImpl.deliverLocation(component, listener, location);
            }
        };
    }
}
