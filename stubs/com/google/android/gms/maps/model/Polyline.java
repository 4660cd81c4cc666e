// Stand-in for the Google Maps Android API (play-services-maps is not served at 8.4.0).
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) { this.options = options; }

    public List<LatLng> getPoints() { return options.getPoints(); }
}
