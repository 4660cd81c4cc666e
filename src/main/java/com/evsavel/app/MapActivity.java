/*
 * Shows a map in one of three modes chosen by the "type" extra. For "poi" and "destination", a
 * background thread fetches the record and posts it to MapHandler as message 2 or 1. The handler
 * stores the coordinate strings, picks a zoom and calls draw, which places a single pin. For
 * "trip", drawTrip runs at once from parallel latitude, longitude and name lists in the extras: it
 * pins each stop, joins the stops with a polyline and fits the camera after layout. The menu can
 * frame the pin together with the user's location, or open Google Maps directions to the stored
 * coordinates; for points of interest both actions also log Amplitude events. If inflating the
 * layout runs out of memory, the same extras are forwarded to OpenMapActivity instead.
 */
package com.evsavel.app;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.MobileGetFullDestination;
import com.evsavel.app.utilities.Insights;
import com.evsavel.app.utilities.Utilities;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MapActivity extends MnActivity {

    /**
     * Point-of-interest or destination id from the extras. In destination mode it must parse as an
     * int.
     */
    private String id;
    /**
     * Either "poi", "destination" or "trip"; it selects which loading path onCreate takes.
     */
    private String type;
    /**
     * Set only by MapHandler, so they stay null in trip mode and the routes item then does
     * nothing.
     */
    private String latString;
    private String longString;
    /**
     * Destination type read from the extras on the fetch thread; MapHandler uses it to choose the
     * zoom.
     */
    private String dType = "";

    /**
     * Written by the fetch thread before message 2 is sent, then read by the handler and by the
     * menu tracking.
     */
    private FullPoi poi;
    private String mTripName;

    private GoogleMap mapView;
    private MapHandler mMapHandler;

    /**
     * Trip markers, kept so the camera can be fitted to all of them after layout.
     */
    private ArrayList<Marker> markers;

    /**
     * Both stay -1 until draw parses the coordinate strings. showMyLocation includes this point in
     * its bounds.
     */
    private double longitude = -1.0;
    private double latitude = -1.0;

    /**
     * These lists run in parallel: index i of each gives one trip stop, its latitude, longitude
     * and name.
     */
    private ArrayList<String> mLatitudes;
    private ArrayList<String> mLongitudes;
    private ArrayList<String> mTripPoisNames;


    /**
     * Parses the stored coordinate strings, then pins that point on the map fragment and moves the
     * camera to it at the given zoom string, for example "15" becomes 15f. The parse sits outside
     * the try, so a bad coordinate throws into the handler's catch. Either way the progress
     * indicator is turned off at the end.
     */
    private void draw(String title, String subtitle, String zoomlevel) {

        setBarTitle(title);
        setBarSubtitle(subtitle);

        latitude = Double.parseDouble(latString);
        longitude = Double.parseDouble(longString);

        final SupportMapFragment supportMapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapView);

        if (supportMapFrag != null) {
            try {
                mapView = supportMapFrag.getMap();

                final UiSettings currSettings = mapView.getUiSettings();

                currSettings.setZoomControlsEnabled(true);

                mapView.addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .title(title)
                        .snippet(subtitle)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)));

                mapView.setInfoWindowAdapter(new CustomInfoWindowAdapter());

                mapView.setOnInfoWindowClickListener(mOnInfoWindowClickListener);
                // The location layer is enabled so that getMyLocation in showMyLocation can return
                // a fix. Its built-in button is hidden, and the menu's locate item calls
                // showMyLocation instead.
                mapView.setMyLocationEnabled(true);

                mapView.getUiSettings().setMyLocationButtonEnabled(false);

                mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), Float.parseFloat(zoomlevel)));

                Utilities.log("destinations zoom " + zoomlevel);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setProgressBarIndeterminateVisibility(false);
    }


    /**
     * Clicking an info window only closes it.
     */
    GoogleMap.OnInfoWindowClickListener mOnInfoWindowClickListener = new GoogleMap.OnInfoWindowClickListener() {

        @Override
        public void onInfoWindowClick(Marker marker) {

            marker.hideInfoWindow();

        }

    };


    /**
     * Because both methods return null, the map draws its default info window with the marker's
     * title and snippet.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {


        public CustomInfoWindowAdapter() {

        }

        @Override
        public View getInfoContents(Marker marker) {

            return null;

        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;

        }
    }


    /**
     * Runs only when the fragment exists and the latitude list is non-empty. Each index adds a
     * marker and a polyline vertex in list order, so the longitude and name lists must be at least
     * as long as the latitude list. The zoom argument is only logged; the camera is fitted to the
     * markers instead.
     */
    private void drawTrip(String title, String subtitle, String zoomlevel) {

        setBarTitle(title);
        setBarSubtitle(subtitle);

        final SupportMapFragment supportMapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapView);

        if (supportMapFrag != null && mLatitudes != null && mLatitudes.size() > 0) {
            PolylineOptions rectOptions = new PolylineOptions();
            markers = new ArrayList<Marker>();
            try {
                mapView = supportMapFrag.getMap();

                final UiSettings currSettings = mapView.getUiSettings();

                currSettings.setZoomControlsEnabled(true);

                for (int i = 0; i < mLatitudes.size(); i++) {
                    markers.add(mapView.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(mLatitudes.get(i)), Double.parseDouble(mLongitudes.get(i))))
                            .title(mTripPoisNames.get(i))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin))));


                    rectOptions.add(new LatLng(Double.parseDouble(mLatitudes.get(i)), Double.parseDouble(mLongitudes.get(i))));

                }

                rectOptions.color(Color.parseColor("#6894B3"));

                mapView.addPolyline(rectOptions);

                mapView.setInfoWindowAdapter(new CustomInfoWindowAdapter());

                mapView.setOnInfoWindowClickListener(mOnInfoWindowClickListener);
                mapView.setMyLocationEnabled(true);

                mapView.getUiSettings().setMyLocationButtonEnabled(false);

                // Fit all markers once the map view has been laid out
                final View mMapView = getSupportFragmentManager().findFragmentById(R.id.mapView).getView();
                // A bounds-based camera update needs the map view's size, so fitting waits for the
                // first global layout. The listener removes itself so that it runs only once.
                if (mMapView.getViewTreeObserver().isAlive()) {
                    mMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onGlobalLayout() {
                            mMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            centerMapToShowAllMarkers(markers);
                        }

                    });
                }

                Utilities.log("destinations zoom " + zoomlevel);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setProgressBarIndeterminateVisibility(false);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("id", id);
        savedInstanceState.putString("type", type);

        // Trip lists are saved under the same keys, including the spelling "trip_latidudes", that
        // onCreate reads and that the out-of-memory fallback forwards.
        if (type != null && type.equals("trip")) {
            savedInstanceState.putStringArrayList("trip_latidudes", mLatitudes);
            savedInstanceState.putStringArrayList("trip_longitudes", mLongitudes);
            savedInstanceState.putStringArrayList("trip_pois_names", mTripPoisNames);
            savedInstanceState.putString("trip_name", mTripName);
        }

        super.onSaveInstanceState(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On OutOfMemoryError while inflating, the activity hands off to OpenMapActivity and
        // finishes. The fields are still at their defaults here, because the extras are read
        // later, so putExtras(getIntent()) is what actually carries the original values over.
        try {
            setContentView(R.layout.layout_poi_map);
        } catch (OutOfMemoryError e) {
            Intent i = new Intent(getApplicationContext(), OpenMapActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            i.putExtra("id", id);
            i.putExtra("type", type);
            i.putExtra("destination_type", dType);
            i.putExtra("latitude", latitude);
            i.putExtra("longitude", longitude);

            i.putStringArrayListExtra("trip_latidudes", mLatitudes);
            i.putStringArrayListExtra("trip_longitudes", mLongitudes);
            i.putStringArrayListExtra("trip_pois_names", mTripPoisNames);
            i.putExtra("trip_name", mTripName);
            i.putExtras(getIntent());

            startActivity(i);
            finish();
        }

        // The indeterminate progress stays on until draw or drawTrip turns it off.
        setProgressBarIndeterminateVisibility(true);

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        final Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            id = bundle.getString("id");
            type = bundle.getString("type");

            if (type != null && type.equals("trip")) {
                mLatitudes = bundle.getStringArrayList("trip_latidudes");
                mLongitudes = bundle.getStringArrayList("trip_longitudes");
                mTripPoisNames = bundle.getStringArrayList("trip_pois_names");
                mTripName = bundle.getString("trip_name");
            }

            Utilities.log("destinations map id " + id + " type " + type);
        }

        // Both network modes share one thread. A type other than "poi" or "destination" starts the
        // thread but loads nothing.
        if (!type.equals("trip")) {

            mMapHandler = new MapHandler(this);

            new Thread() {
                public void run() {

                    if (type.equals("poi")) {
                        poi = ApiCalls.getPoi(getSupportActivity(), id, "4", true, 0);
                        mMapHandler.sendEmptyMessage(2);
                    }

                    if (type.equals("destination")) {
                        // dType is assigned on the fetch thread before the message is sent, so the
                        // handler reads the value that was set.
                        dType = bundle.getString("destination_type");

                        MobileGetFullDestination f = ApiCalls.getMobileGetFullDestination(MapActivity.this, Integer.parseInt(id), 1, dType, "all", true, 0);
                        // Message 1 carries the destination response in obj. Message 2 carries
                        // nothing, and the handler reads the poi field instead.
                        Message msg = new Message();
                        msg.obj = f;
                        msg.what = 1;

                        mMapHandler.sendMessage(msg);

                    }
                }
            }.start();
        } else {
            // The menu is invalidated so onPrepareOptionsMenu hides the routes item for trips,
            // then the trip is drawn straight from the extras without a network call.
            invalidateOptionsMenu();
            drawTrip(mTripName, null, "19");
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_poi_map, menu);

        // The routes item is shown only when the Google Maps package is installed, because the
        // directions intent targets that app's component directly.
        if (!Utilities.isPackageExists(this, "com.google.android.apps.maps")) {
            menu.findItem(R.id.routes).setVisible(false);

        } else {
            menu.findItem(R.id.routes).setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // This runs after onCreateOptionsMenu, so in trip mode it overrides the visibility set
        // there.
        if (type.equals("trip")) {
            menu.findItem(R.id.routes).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(0, 0);
        } else if (item.getItemId() == R.id.locate) {
            showMyLocation();
            // The locate event is logged only for a point of interest whose record loaded with a
            // name.
            if (type != null && type.equals("poi")) {
                if (poi != null && poi.POI != null && poi.POI.NAME != null) {
                    Bundle b = new Bundle();
                    b.putString("poi id", "" + poi.POI.ID);
                    b.putString("poi name", "" + poi.POI.NAME);

                    AmplitudeWorker.getInstance(getSupportActivity())
                            .trackEvent(
                                    ScreenStack
                                            .getInstance()
                                            .getFriendlyScreenNameByActivityPath(
                                                    "MapActivity"),
                                    getSupportActivity().getClass()
                                            .getName(),
                                    "Poi: Click en geoposicionarme", b);
                }
            }
        } else if (item.getItemId() == R.id.routes && latString != null && longString != null) {
            // Builds a directions URL with the destination set to the stored strings, for example
            // daddr=41.38,2.17. Any exception from startActivity is ignored.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?f=d&daddr=" + latString + "," + longString));
            intent.setComponent(new ComponentName(
                    "com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity"));
            try {
                startActivity(intent);
            } catch (Exception e) {
            }

            if (type != null && type.equals("poi")) {
                if (poi != null && poi.POI != null && poi.POI.NAME != null) {
                    Bundle b = new Bundle();
                    b.putString("poi id", "" + poi.POI.ID);
                    b.putString("poi name", "" + poi.POI.NAME);

                    AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("MapActivity"), getSupportActivity().getClass().getName(), "Poi: Click en como llegar", b);
                }
            }

        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Tracked as the friendly screen name followed by " de " and the type, for example "... de
        // poi".
        Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this) + " de " + type);

    }


    /**
     * Does nothing until the map exists and has a location fix. It frames the pin and the user
     * within 30 px of padding. If the map has not been laid out yet, the bounds update throws
     * IllegalStateException, and the camera then just centres on the user.
     */
    private void showMyLocation() {
        if (mapView != null) {
            Location mLoc = mapView.getMyLocation();
            if (mLoc != null) {
                try {
                    LatLngBounds bounds = new LatLngBounds.Builder()
                            .include(new LatLng(latitude, longitude))
                            .include(new LatLng(mLoc.getLatitude(), mLoc.getLongitude()))
                            .build();

                    mapView.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 30));
                } catch (IllegalStateException e) {
                    mapView.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(mLoc.getLatitude(), mLoc.getLongitude())));
                }
            }
        }
    }

    /**
     * Fits the camera to every marker with 100 px of padding. build() needs at least one point,
     * which drawTrip guarantees by requiring a non-empty latitude list.
     */
    private void centerMapToShowAllMarkers(ArrayList<Marker> markers) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (Marker marker : markers) {
            builder.include(marker.getPosition());
        }

        LatLngBounds bounds = builder.build();
        int padding = 100; // offset from edges of the map in pixels
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

        mapView.animateCamera(cu);
    }

    /**
     * Receives fetch results on the main thread through a weak reference. Results for an activity
     * that has been collected are dropped, and any exception in either branch is swallowed without
     * logging.
     */
    static class MapHandler extends Handler {

        WeakReference<MapActivity> mMapActivityReference;

        public MapHandler(MapActivity mMapActivity) {
            mMapActivityReference = new WeakReference<MapActivity>(mMapActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            MapActivity activity = mMapActivityReference.get();


            if (activity != null) {
                try {

                    if (msg.what == 1) {
                        MobileGetFullDestination f = (MobileGetFullDestination) msg.obj;

                        activity.latString = f.response.data.LOCATION.GEOCODE.LATITUDE;
                        activity.longString = f.response.data.LOCATION.GEOCODE.LONGITUDE;

                        // Zoom defaults to "5". For example, dType "city" or "c" gives "7", and
                        // "z" gives "6".
                        String zoom = "5";

                        if (activity.dType.equals("city") || activity.dType.equals("c")) {
                            zoom = "7";
                        }

                        if (activity.dType.equals("z") || activity.dType.equals("z")) {
                            zoom = "6";
                        }

                        Utilities.log("destinations map handler type " + activity.dType);

                        activity.draw(f.getDestinationName(), f.getDestinationSubtitle(), zoom);

                    }

                    if (msg.what == 2) {
                        activity.latString = activity.poi.GEOCODE.LATITUDE;
                        activity.longString = activity.poi.GEOCODE.LONGITUDE;

                        // The cleaned name is written back into the poi record, so the later
                        // locate and routes tracking also uses it.
                        activity.poi.POI.NAME = Poi.removeStopwords(activity, activity.poi.POI.NAME);

                        String title = activity.poi.POI.NAME;
                        String subtitle = activity.poi.POI.ADDRESS;

                        String zoom;

                        // A non-empty VIEW_MAP_ZOOM from the API wins; otherwise the map uses
                        // "15".
                        if (activity.poi.POI.VIEW_MAP_ZOOM != null && !activity.poi.POI.VIEW_MAP_ZOOM.equals("")) {
                            zoom = activity.poi.POI.VIEW_MAP_ZOOM;
                        } else {
                            zoom = "15";
                        }

                        activity.draw(title, subtitle, zoom);

                        Insights.trackView(activity, "map", "" + activity.poi.COUNTRY.ID, "" + activity.poi.ZONE.ID, "" + activity.poi.CITY.ID, "" + activity.poi.POI.ID);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Overridden so every close, not only the home item, skips the exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
