package com.evsavel.app.features.accounts.facebook.interactors;

import com.evsavel.app.model.User;

/**
 * The outcome of a sign-in: the user and its token, an error message, or a cancel.
 */
public interface FacebookLoginCallback {
    void onSuccess(User user, String token);

    void onError(String error);

    void onCancel();
}
