package com.evsavel.app.features.albums.mytrips.interactors;

import javax.inject.Inject;

/**
 * What MainActivityModule hands out as ResumeAllTripsInteractor.
 */
public class ResumeAllTripsInteractorImpl implements ResumeAllTripsInteractor {

    @Inject
    public ResumeAllTripsInteractorImpl() {
    }
}
