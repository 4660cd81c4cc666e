package com.evsavel.app.features.albums.mytrips.interactors;

import javax.inject.Inject;

/**
 * What MainActivityModule hands out as PauseAllTripsInteractor.
 */
public class PauseAllTripsInteractorImpl implements PauseAllTripsInteractor {

    @Inject
    public PauseAllTripsInteractorImpl() {
    }
}
