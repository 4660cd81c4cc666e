package com.evsavel.app.features.accounts.google.interactors;

import android.content.Intent;

import com.evsavel.app.features.accounts.facebook.interactors.FacebookLoginCallback;

/**
 * Signs in with the Google account of the device.
 */
public interface LoginWithGoogleInteractor {
    void startLogin(FacebookLoginCallback callback);

    void onActivityResult(int requestCode, int responseCode, Intent intent);
}
