package com.evsavel.app.features.profiles.friends.interactors;

import com.evsavel.app.base.interactors.Interactor;

import unnamed.RequestCallback;

/**
 * The logged-in user starts following another user.
 */
public interface FollowUser extends Interactor {

    void execute(String userId, RequestCallback<Boolean> callback);
}
