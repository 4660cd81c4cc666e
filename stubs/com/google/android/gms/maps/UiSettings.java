// Stand-in for the Google Maps Android API (play-services-maps is not served at 8.4.0).
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControls = true, myLocationButton = true, mapToolbar = true;

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
}
