package com.evsavel.app.features.trips.trips.interactors;

/**
 * One trip. Bound by SharePublishedTripActivityModule to GetSingleTripInteractorImpl.
 */
public interface GetSingleTripInteractor {
}
