package com.evsavel.app.features.albums.mytrips.interactors;

/**
 * The uploads of all the user's trips resumed at once. MainActivityModule binds it to
 * ResumeAllTripsInteractorImpl.
 */
public interface ResumeAllTripsInteractor {
}
