package com.evsavel.app.features.albums.mytrips.interactors;

import javax.inject.Inject;

/**
 * What UserTripsModule hands out as UpdateTripInteractor.
 */
public class UpdateTripInteractorImpl implements UpdateTripInteractor {

    @Inject
    public UpdateTripInteractorImpl() {
    }
}
