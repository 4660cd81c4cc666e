/*
 * Dagger 1 module for the user profile screen. It binds five interactor interfaces to their
 * concrete classes and builds the pager adapter from the Context and FragmentManager given at
 * construction. complete = false lets it rely on bindings it does not itself provide, and library
 * = true allows bindings that nothing requests.
 */
package com.evsavel.app.features.profiles;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.evsavel.app.features.profiles.friends.interactors.FollowUserImpl;
import com.evsavel.app.features.profiles.friends.interactors.UnfollowUserImpl;
import com.evsavel.app.features.profiles.header.GetProfileUserDataImpl;
import com.evsavel.app.features.profiles.header.UserHeaderPresenter;
import com.evsavel.app.features.profiles.user_pois.UserPoisPresenter;
import com.evsavel.app.features.profiles.user_pois.interactors.GetUserPoisImpl;
import com.evsavel.app.features.profiles.user_trips.GetUserTripsImpl;
import com.evsavel.app.ui.activities.UserProfileActivity;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.profiles.friends.interactors.FollowUser;
import com.evsavel.app.features.profiles.friends.interactors.UnFollowUser;
import com.evsavel.app.features.profiles.header.GetProfileUserData;
import com.evsavel.app.features.profiles.user_pois.interactors.GetUserPois;
import com.evsavel.app.features.profiles.user_trips.GetUserTrips;
import com.evsavel.app.ui.adapter.UserActivityFragmentPagerAdapter;

@Module(
        injects = {
                UserProfileActivity.class,
                UserHeaderPresenter.class,
                UserPoisPresenter.class
        },
        complete = false,
        library = true
)
public class UserProfileActivityModule {
    
    // Captured at construction and passed, together with the fragment manager, to every pager
    // adapter this module builds.
    Context context;

    private FragmentManager fragmentManager;

    public UserProfileActivityModule(Context context, FragmentManager fragmentManager) {
        this.context = context;

        this.fragmentManager = fragmentManager;
    }

    // Returns the implementation unchanged: Dagger builds GetProfileUserDataImpl, and this method
    // only narrows its type to the interface.
    @Provides
    GetProfileUserData providesGetUserData(GetProfileUserDataImpl getUserData) {
        return getUserData;
    }

    @Provides
    GetUserTrips providesGetUserTrips(GetUserTripsImpl getUserTrips) {
        return getUserTrips;
    }

    @Provides
    GetUserPois providesGetUserPois(GetUserPoisImpl getUserTrips) {
        return getUserTrips;
    }

    // No scope annotation, so each injection of the pager adapter gets a fresh instance.
    @Provides
    UserActivityFragmentPagerAdapter providesSimpleFragmentPagerAdapter() {
        // Both arguments come from the constructor, so a null passed there reaches the adapter as
        // null.
        return new UserActivityFragmentPagerAdapter(fragmentManager, context);
    }

    @Provides
    FollowUser providesFollowUser(FollowUserImpl unfollowUser) {
        return unfollowUser;
    }

    @Provides
    UnFollowUser providesUnfollowUser(UnfollowUserImpl unfollowUser) {
        return unfollowUser;
    }
}
