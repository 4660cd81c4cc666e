/*
 * Declares UserTripsFragment and UserTripsPresenter injectable and binds seven interfaces to their
 * implementations, each through a provider method that returns its argument unchanged. The module
 * is incomplete and a library, so the implementations' own dependencies may be resolved elsewhere
 * in the graph and unrequested bindings are tolerated.
 */
package com.evsavel.app.features.user_activity;

import com.evsavel.app.core.notifications.interactors.DeleteAllTripsNotification;
import com.evsavel.app.core.notifications.interactors.DeleteAllTripsNotificationImpl;
import com.evsavel.app.features.albums.mytrips.interactors.DeleteTripInteractorImpl;
import com.evsavel.app.features.albums.mytrips.interactors.PausePublishedTripInteractorImpl;
import com.evsavel.app.features.albums.mytrips.interactors.ResumePublishedTripInteractorImpl;
import com.evsavel.app.features.albums.mytrips.interactors.ToggleTripPrivacyInteractorImpl;
import com.evsavel.app.features.albums.mytrips.interactors.UpdateTripInteractorImpl;
import com.evsavel.app.features.profiles.user_trips.GetUserTripsImpl;
import com.evsavel.app.features.profiles.user_trips.UserTripsPresenter;
import com.evsavel.app.ui.fragments.UserTripsFragment;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.albums.mytrips.interactors.DeleteTripInteractor;
import com.evsavel.app.features.profiles.user_trips.GetUserTrips;
import com.evsavel.app.features.albums.mytrips.interactors.PauseTripInteractor;
import com.evsavel.app.features.albums.mytrips.interactors.ResumeTripInteractor;
import com.evsavel.app.features.albums.mytrips.interactors.ToggleTripPrivacyInteractor;
import com.evsavel.app.features.albums.mytrips.interactors.UpdateTripInteractor;

@Module(
        injects = {UserTripsFragment.class,
                UserTripsPresenter.class
        },
        library = true,
        complete = false)
public class UserTripsModule {

    // No provider method here carries a scope annotation, so each request goes back to the impl's
    // binding instead of to a cached value.
    @Provides
    GetUserTrips providesGetUserTrips(GetUserTripsImpl getUserTripsImpl) {
        return getUserTripsImpl;
    }

    // The interface and implementation names differ: PauseTripInteractor is served by
    // PausePublishedTripInteractorImpl.
    @Provides
    PauseTripInteractor providesPauseTripInteractor(PausePublishedTripInteractorImpl pauseTripInteractor) {
        return pauseTripInteractor;
    }

    // The same naming split holds here, with ResumePublishedTripInteractorImpl serving
    // ResumeTripInteractor.
    @Provides
    ResumeTripInteractor providesResumeTripInteractor(ResumePublishedTripInteractorImpl resumeTripInteractor) {
        return resumeTripInteractor;
    }

    @Provides
    UpdateTripInteractor providesUpdateTripInteractor(UpdateTripInteractorImpl updateTripInteractor) {
        return updateTripInteractor;
    }

    // A notifications-package type bound here, so it can be injected wherever this module is part
    // of the graph.
    @Provides
    DeleteAllTripsNotification providesDeleteAllTripsNotification(DeleteAllTripsNotificationImpl deleteAllTripsNotification) {
        return deleteAllTripsNotification;
    }

    @Provides
    DeleteTripInteractor providesDeleteTripInteractor(DeleteTripInteractorImpl deleteTripInteractor) {
        return deleteTripInteractor;
    }

    // Changing the parameter type would also require changing the key this module's adapter
    // requests.
    @Provides
    ToggleTripPrivacyInteractor providesToggleTripPrivacyInteractor(ToggleTripPrivacyInteractorImpl toggleTripPrivacyInteractor) {
        return toggleTripPrivacyInteractor;
    }
}
