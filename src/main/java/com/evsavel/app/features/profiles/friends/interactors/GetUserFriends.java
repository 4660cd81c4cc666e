package com.evsavel.app.features.profiles.friends.interactors;

import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.model.FriendUser;

import unnamed.ListCallback;

/**
 * Loads the users who follow a user (followers) or whom the user follows.
 */
public interface GetUserFriends extends Interactor {

    void execute(String userId, boolean followers, ListCallback<FriendUser> callback);
}
