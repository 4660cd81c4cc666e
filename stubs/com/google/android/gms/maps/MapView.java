// Stand-in for the Google Maps Android API (play-services-maps is not served at 8.4.0).
// A plain view holding an empty GoogleMap, handed to getMapAsync once the view is created.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onCreate(Bundle savedInstanceState) {}
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() { destroyed = true; }
    public void onLowMemory() {}
    public void onSaveInstanceState(Bundle outState) {}

    public void getMapAsync(OnMapReadyCallback callback) {
        // A destroyed map, as the real one, calls back no more.
        new Handler(Looper.getMainLooper()).post(() -> { if (!destroyed) callback.onMapReady(map); });
    }
}
