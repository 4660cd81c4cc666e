package com.evsavel.app.features.trips.trips.interactors;

/**
 * The user's trips. Bound by OnboardingActivityModule to GetTripsInteractorImpl.
 */
public interface GetTripsInteractor {
}
