package com.evsavel.app.features.trips.trips.interactors;

import javax.inject.Inject;

public class GetSingleTripInteractorImpl implements GetSingleTripInteractor {

    @Inject
    public GetSingleTripInteractorImpl() {
    }
}
