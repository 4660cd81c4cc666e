/*
 * Presenter for a friends list. loadFriends asks GetUserFriends for a user's friends and passes
 * the result, or an error code, to the attached view, doing nothing when no view is attached.
 * openProfile hands navigation to the Router. Both fields are set by injection, so calling either
 * method before injection throws NullPointerException.
 */
package com.evsavel.app.features.profiles.friends;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.model.FriendUser;
import com.evsavel.app.navigation.Router;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import unnamed.ListCallback;
import com.evsavel.app.features.profiles.friends.interactors.GetUserFriends;

public class UserFriendsPresenter extends BasePresenter<UserFriendsView> {

    @Inject
    GetUserFriends getUserFriends;

    @Inject
    Router router;

    public void loadFriends(String user, boolean showLoading) {
        // showLoading goes to the interactor unchanged, together with the user id.
        getUserFriends.execute(user, showLoading, new ListCallback<FriendUser>() {

            @Override
            public void onSuccess(Collection<FriendUser> friendUsers) {
                // The answer can come after the fragment is replaced (recreate): no view then.
                if (getView() == null) {
                    return;
                }
                // Copies the collection into a new ArrayList because the view takes an ArrayList;
                // an empty collection gives an empty list.
                getView().showFriends(new ArrayList<FriendUser>(friendUsers));
            }

            @Override
            public void onError(int errorCode) {
                // Same missing-view guard as onSuccess, so an error that arrives late is dropped.
                if (getView() == null) {
                    return;
                }
                getView().showError(errorCode);
            }
        });
    }

    public void openProfile(String userId) {
        router.openUserProfile(userId);
    }
}
