package com.evsavel.app.features.profiles.friends.interactors;

import com.evsavel.app.base.interactors.Interactor;

import unnamed.RequestCallback;

/**
 * The logged-in user stops following another user.
 */
public interface UnFollowUser extends Interactor {

    void execute(String userId, RequestCallback<Boolean> callback);
}
