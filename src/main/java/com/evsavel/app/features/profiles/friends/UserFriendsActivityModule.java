/*
 * Dagger 1 module for the friends screen that binds GetUserFriends to GetUserFriendsImpl; complete
 * = false lets the implementation's own dependencies come from other modules in the graph.
 */
package com.evsavel.app.features.profiles.friends;

import android.content.Context;

import com.evsavel.app.features.profiles.friends.interactors.GetUserFriendsImpl;
import com.evsavel.app.ui.activities.FriendsActivity;
import com.evsavel.app.ui.fragments.FriendsFragment;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.profiles.friends.interactors.GetUserFriends;

@Module(
        injects = {
                FriendsActivity.class,
                UserFriendsPresenter.class,
                FriendsFragment.class
        },
        complete = false,
        library = true
)
public class UserFriendsActivityModule {
    
    Context context;

    public UserFriendsActivityModule(Context context) {
        this.context = context;
    }


    // Returns the injected implementation unchanged; with no scope, each request yields whatever
    // the GetUserFriendsImpl binding supplies.
    @Provides
    GetUserFriends providesGetUserPois(GetUserFriendsImpl getUserFriends) {
        return getUserFriends;
    }
}
