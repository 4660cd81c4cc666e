/*
 * Binds four interaction interfaces to their implementation classes for the sharing screen and its
 * presenter. Each provider method returns its argument unchanged, so the graph builds the
 * implementation and hands it out under the interface type.
 */
package com.evsavel.app.features.trips.sharing;

import com.evsavel.app.features.accounts.facebook.interactors.LoginWithFacebookInteractorImpl;
import com.evsavel.app.features.notifications.RegisterDeviceForNotificationsImpl;
import com.evsavel.app.features.trips.sharing.interactors.ShareMessageSocialNetworkInteractorImpl;
import com.evsavel.app.features.trips.trips.interactors.GetSingleTripInteractorImpl;
import com.evsavel.app.ui.activities.SharingActivity;

import dagger.Provides;

import com.evsavel.app.features.trips.trips.interactors.GetSingleTripInteractor;
import com.evsavel.app.features.accounts.facebook.interactors.LoginWithFacebookInteractor;
import com.evsavel.app.features.notifications.RegisterDeviceForNotifications;
import com.evsavel.app.features.trips.sharing.interactors.ShareMessageSocialNetworkInteractor;

/**
 * complete = false allows the Impl parameter types to be bound outside this module. injects lists
 * the classes this module may inject, matching the INJECTS keys in the module adapter. library =
 * true keeps unused providers from being reported.
 */
@dagger.Module(complete = false, injects = {SharingActivity.class, SharePublishedTripPresenter.class}, library = true)
public class SharePublishedTripActivityModule {


    // The module adapter calls these methods directly, so renaming one or changing its parameter
    // type requires the matching change there.
    @Provides
    ShareMessageSocialNetworkInteractor provideShareMessageInteractor(ShareMessageSocialNetworkInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    GetSingleTripInteractor provideGetSingleTripInteractor(GetSingleTripInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    LoginWithFacebookInteractor provideLoginWithFacebookInteractor(LoginWithFacebookInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    RegisterDeviceForNotifications provideRegisterDeviceForNotifications(RegisterDeviceForNotificationsImpl interactor) {
        return interactor;
    }
}
