package unnamed;

import android.location.Location;

/**
 * Receives each fix while location updates run.
 */
public interface LocationUpdateListener {
    void onLocationChanged(Location location);
}
