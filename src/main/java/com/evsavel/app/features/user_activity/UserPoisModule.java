/*
 * Declares UserPoisFragment and UserPoisPresenter injectable and maps GetUserPois onto
 * GetUserPoisImpl. The module is incomplete, so the impl's own dependencies may come from
 * elsewhere in the graph.
 */
package com.evsavel.app.features.user_activity;

import com.evsavel.app.features.profiles.user_pois.UserPoisPresenter;
import com.evsavel.app.features.profiles.user_pois.interactors.GetUserPoisImpl;
import com.evsavel.app.ui.fragments.UserPoisFragment;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.profiles.user_pois.interactors.GetUserPois;

/**
 * The dependency injection module for the {@link com.evsavel.app.ui.fragments.UserPoisFragment}
 */
@Module(
        injects = {
                //Main Fragment
                UserPoisFragment.class,
                //Controllers
                UserPoisPresenter.class,
        },
        complete = false,
        library = true)

public class UserPoisModule {

    // Returns the injected impl unchanged, binding the interface to it.
    @Provides GetUserPois providesGetUserPois(GetUserPoisImpl getUserPois) {
        return getUserPois;
    }
}
