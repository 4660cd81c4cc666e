// Stand-in for the Google Maps Android API (play-services-maps is not served at 8.4.0).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {}

    /** Nothing to load for the stand-in map; answers SUCCESS (0). */
    public static int initialize(Context context) {
        return 0;
    }
}
