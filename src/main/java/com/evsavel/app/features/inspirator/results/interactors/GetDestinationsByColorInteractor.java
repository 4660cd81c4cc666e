package com.evsavel.app.features.inspirator.results.interactors;

import com.google.android.gms.maps.model.LatLng;

import unnamed.DestinationsView;

/**
 * Loads the inspirator destinations for one filter value and reports them to the view.
 */
public interface GetDestinationsByColorInteractor {
    void execute(int color, LatLng location, DestinationsView view);
}
