/*
 * Turns filter choices from the screen into Router.applyFilter calls, each carrying an
 * InspiratorFilter kind, a value and a position. Distance and time first ask LocationComponent for
 * the device location and send it as a LatLng. If that fails, they show a location error through
 * the view instead. Color, continent and trip type ask for no location and send coordinates (0,
 * 0).
 */
package com.evsavel.app.features.inspirator.filter;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.evsavel.app.R;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.navigation.Router;

import javax.inject.Inject;

import unnamed.InspiratorFilter;
import com.evsavel.app.base.location.LocationComponent;

public class InspiratorFilterPresenter extends BasePresenter<InspiratorFilterView> {

    @Inject LocationComponent locationComponent;
    @Inject Router router;

    @Inject
    public InspiratorFilterPresenter() { }

    /**
     * distance is captured for the callback. Nothing reaches the router until a location arrives,
     * and a failure sends no filter at all.
     */
    public void requestDistanceFilter(final int distance) {
        locationComponent.requestLocation(new LocationComponent.LocationCallback() {
            @Override
            public void onLocationReady(Location location) {
                router.applyFilter(InspiratorFilter.DISTANCE, distance, toLatLng(location));
            }

            @Override
            public void onLocationFail() {
                getView().showMessage(R.string.inspirator_location_error);
            }
        });
    }

    public void filterByColor(final int color) {
        // Sends coordinates (0.0, 0.0) without asking for a location.
        router.applyFilter(InspiratorFilter.COLOR, color, new LatLng(0.0d, 0.0d));
    }

    public void filterByTime(final int time) {
        locationComponent.requestLocation(new LocationComponent.LocationCallback() {
            @Override
            public void onLocationReady(Location location) {
                router.applyFilter(InspiratorFilter.TIME, time, toLatLng(location));
            }

            @Override
            public void onLocationFail() {
                getView().showMessage(R.string.inspirator_location_error);
            }
        });
    }

    public void filterByContinent(final int continent) {
        router.applyFilter(InspiratorFilter.CONTINENT, continent, new LatLng(0.0d, 0.0d));
    }

    public void filterByTripType(final int tripType) {
        router.applyFilter(InspiratorFilter.TYPE, tripType, new LatLng(0.0d, 0.0d));
    }

    /**
     * Keeps only latitude and longitude from the Location.
     */
    private LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}
