package com.evsavel.app.features.accounts.facebook.interactors;

import android.content.Intent;

/**
 * Signs in with Facebook (read permissions, or publish permissions to post for the user). Bound by
 * SharePublishedTripActivityModule to LoginWithFacebookInteractorImpl.
 */
public interface LoginWithFacebookInteractor {
    void login(FacebookLoginCallback callback, boolean publishPermissions);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
