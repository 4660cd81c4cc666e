package com.evsavel.app.features.trips.trips.interactors;

import javax.inject.Inject;

public class GetTripsInteractorImpl implements GetTripsInteractor {

    @Inject
    public GetTripsInteractorImpl() {
    }
}
