package com.evsavel.app.features.accounts.evsavel.login.interactors;

import com.evsavel.app.features.accounts.facebook.interactors.FacebookLoginCallback;

/**
 * Signs in with the user name (or email) and password of an account of the app.
 */
public interface LoginWithEvsavelInteractor {
    void login(String username, String password, FacebookLoginCallback callback);
}
