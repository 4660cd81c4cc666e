package com.evsavel.app.features.albums.mytrips.interactors;

/**
 * The uploads of all the user's trips paused at once. MainActivityModule binds it to
 * PauseAllTripsInteractorImpl.
 */
public interface PauseAllTripsInteractor {
}
