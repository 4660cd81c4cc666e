/*
 * Drives a Google sign-in through GoogleApiClient callbacks and turns the resulting OAuth token
 * into an app login. startLogin stores the callback and builds a fresh client with the Plus API
 * and two scopes. onConnected sends a token task to the executor, which reads the account name,
 * requests a token, connects the social account, then fetches, saves and returns the user.
 * Connection failures that have a resolution, and token errors the user can fix, both open an
 * activity with REQUEST_CODE_RESOLVE_ERR. Their results return through onActivityResult, which
 * reconnects or reports onCancel. Both of those paths cast the injected context to Activity.
 */
package com.evsavel.app.features.accounts.google.interactors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.User;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.model.apiresults.getuser.SocialConnect;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.evsavel.app.features.accounts.facebook.interactors.FacebookLoginCallback;
import com.evsavel.app.features.discover.interactors.GetRecommendations;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.utils.NetworkUtils;
import com.evsavel.app.features.discover.interactors.RecommendationsCallback;
import com.evsavel.app.features.notifications.RegisterDeviceForNotifications;
import com.evsavel.app.features.accounts.SetRealUserInteractor;
import com.evsavel.app.base.executor.ThreadExecutor;

/**
 * Runs a Google sign-in: builds an GoogleApiClient client with this object as both its GoogleApiClient.b and GoogleApiClient.c
 * listener, fetches a token on the executor thread, and reports each outcome to the
 * FacebookLoginCallback on the main thread.
 */
public class LoginWithGoogleInteractorImpl implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LoginWithGoogleInteractor {

    /**
     * Used for both the connection resolution and the token recovery intent. onActivityResult
     * ignores requestCode, so either result is handled the same way.
     */
    private static final int REQUEST_CODE_RESOLVE_ERR = 10001;

    ConnectionResult connectionResult;

    @Inject UserAccountsRepository userAccountsRepository;
    @Inject SharedPreferenceManager sharedPreferenceManager;
    @Inject RegisterDeviceForNotifications registerDeviceForNotifications;
    @Inject SetRealUserInteractor setRealUserInteractor;

    /**
     * Must be an Activity at runtime, because the resolution and recovery paths cast it.
     */
    @Inject @Named("ActivityContext") Context context;
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject Lazy<GetRecommendations> getRecommendations;

    /**
     * Replaced on every connectGoogleClient call and read by the token task and by deliverLogin.
     */
    private GoogleApiClient googleApiClient;
    private FacebookLoginCallback loginCallback;

    @Inject
    public LoginWithGoogleInteractorImpl() {
    }

    @Override
    public void startLogin(FacebookLoginCallback callback) {
        // Stored before connecting because every post helper and the onConnectionFailed(ConnectionResult) handler
        // read it.
        this.loginCallback = callback;
        connectGoogleClient();
    }

    private void connectGoogleClient() {
        // The old client's listeners are removed before it disconnects, so its callbacks no longer
        // reach this object. Without this, two clients could each call onConnected and start two
        // login tasks.
        if (googleApiClient != null) {
            googleApiClient.unregisterConnectionCallbacks(this);
            googleApiClient.unregisterConnectionFailedListener(this);
            googleApiClient.disconnect();
        }
        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Plus.API)
                .addScope(new Scope("https://www.googleapis.com/auth/plus.me"))
                .addScope(new Scope("https://www.googleapis.com/auth/userinfo.email"))
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this).build();
        // connect returns at once. The outcome arrives later through onConnected or
        // onConnectionFailed.
        googleApiClient.connect();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        connectionResult = null;
        // Any result code other than RESULT_OK is reported as onCancel, whichever request it
        // answers.
        if (responseCode == Activity.RESULT_OK) {
            if (googleApiClient != null) {
                // If isConnected() already reports true, the connected path onConnected(Bundle) runs at once with an
                // empty bundle. Otherwise connect() is called again, as in connectGoogleClient.
                if (googleApiClient.isConnected())
                    onConnected(new Bundle());
                else googleApiClient.connect();
            } else {
                // With no client to resume, the flow ends as a cancel.
                postFailure();
            }
        } else {
            postFailure();
        }
    }

    /**
     * The task runs on the executor (see onConnected(Bundle)). Every result reaches the callback only
     * through the post helpers, which hand off to the main thread.
     */
    private Runnable createLoginTask() {
        return new Runnable() {
            @Override
            public void run() {
                // A single oauth2: scope string with three space-separated scopes, in the form
                // GoogleAuthUtil.getToken expects.
                String scope = "oauth2:https://www.googleapis.com/auth/plus.login profile https://www.googleapis.com/auth/userinfo.email";
                try {
                    // This needs a connected client. It runs on the executor because getToken
                    // blocks and must not be called on the main thread.
                    String accountName = Plus.AccountApi.getAccountName(googleApiClient);
                    String token = GoogleAuthUtil.getToken(context, accountName, scope);
                    completeLogin(token);
                } catch (UserRecoverableAuthException userRecoverable) {
                    postRecoveryIntent(userRecoverable);
                } catch (IOException | GoogleAuthException e) {
                    postError(e.getMessage());
                }
            }
        };
    }

    private void completeLogin(final String token) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Exchanges the Google token through the repository. The user id in its response feeds
            // the fetchUser call.
            SocialConnect socialConnect = userAccountsRepository.connectSocial(token, -1L, 1);
            GetUserData getUserDataResult = userAccountsRepository.fetchUser(socialConnect.response.data.user.id);
            // Here the user is saved before the hometown check, and the check only decides whether
            // the flag is written.
            userAccountsRepository.saveUser(getUserDataResult);

            // Precedence is city, then zone, then country. For example, a null city name and an
            // empty zone name with country name "Spain" give "Spain", and the flag is set. An
            // empty country name leaves the name "" and the flag untouched.
            String selectedHometown = "";
            // Guardamos hometown en sharedpreferences
            if (getUserDataResult.hometown.city.name != null
                    && !getUserDataResult.hometown.city.name.isEmpty()) {
                selectedHometown = getUserDataResult.hometown.city.name;
            } else if (getUserDataResult.hometown.zone.name != null
                    && !getUserDataResult.hometown.zone.name.isEmpty()) {
                selectedHometown = getUserDataResult.hometown.zone.name;
            } else if (getUserDataResult.hometown.country.name != null) {
                selectedHometown = getUserDataResult.hometown.country.name;
            }
            // Only writes true, so a flag already true is never cleared here.
            if(!selectedHometown.isEmpty()){
                sharedPreferenceManager.setValue("hometown_selected", true);
            }

            final User user = new User(getUserDataResult.user.name, getUserDataResult.user.username,
                    getUserDataResult.user.cityId, getUserDataResult.user.id, getUserDataResult.user.avatar);
            // Success is posted before the prefetch and the real-user step. A later set-real-user
            // failure therefore arrives as onError after onSuccess.
            postSuccess(user, token);
            prefetchRecommendations();

            setRealUserInteractor.execute(user.id, new SetRealUserInteractor.Callback() {
                @Override
                public void onSuccess() {
                    // Runs only after the real-user step succeeds. The registration outcome is not
                    // reported to the login callback.
                    registerDeviceForNotifications.register(user.id, null);
                }

                @Override
                public void onError() {
                    // Unlike the Evsavel path, this is a literal message rather than a string
                    // resource.
                    postError("Set real user error");
                }
            });
        } else {
            postError("Google error: no internet");
        }
    }


    @Override
    public void onConnected(Bundle bundle) {
        // Also called directly from onActivityResult with an empty Bundle. The bundle is not read.
        executor.execute(createLoginTask());
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Without a resolution the flow ends with onError, carrying the numeric error code in the
        // message.
        if (!connectionResult.hasResolution()) {
            postError("Google error: " + connectionResult.getErrorCode());
            return;
        }
        try {
            // The resolution activity's result comes back through onActivityResult, which on
            // RESULT_OK calls connect again.
            connectionResult.startResolutionForResult((Activity) context, REQUEST_CODE_RESOLVE_ERR);
        } catch (Exception e) {
            // Unlike the post helpers, this reports directly on the current thread and without a
            // null check on loginCallback.
            loginCallback.onError(e.getMessage());
        }
    }

    private void postSuccess(final User user, final String token) {
        // Without a callback nothing is posted, so deliverLogin never runs and the client stays
        // connected.
        if (loginCallback != null) {
            mainThread.post(() -> deliverLogin(user, token));
        }
    }

    private void deliverLogin(final User user, final String token) {
        loginCallback.onSuccess(user, token);
        // disconnect() runs only after the callback has returned, and only while isConnected() reports true.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    private void postError(final String message) {
        if (loginCallback != null) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    loginCallback.onError(message);
                }
            });
        }
    }

    /**
     * Maps a declined or unresumable resolution to onCancel rather than onError.
     */
    private void postFailure() {
        if (loginCallback != null) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    loginCallback.onCancel();
                }
            });
        }
    }

    private void postRecoveryIntent(UserRecoverableAuthException userRecoverable) {
        final UserRecoverableAuthException recoveryException = userRecoverable;
        // Posted to the main thread so the recovery activity is started from there. Its result
        // returns to onActivityResult.
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).startActivityForResult(recoveryException.getIntent(),
                        REQUEST_CODE_RESOLVE_ERR);
            }
        });
    }

    private void prefetchRecommendations() {
        GetRecommendations recommendationsAPI = getRecommendations.get();
        // Both callback bodies are empty, so the prefetch outcome never affects the login.
        recommendationsAPI.addCallback(new RecommendationsCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        // The listener is set before load() is called.
        recommendationsAPI.load();
    }
}
