package com.evsavel.app.features.albums.mytrips.interactors;

/**
 * What UserTripsModule hands out as UpdateTripInteractor.
 */
public interface UpdateTripInteractor {
}
