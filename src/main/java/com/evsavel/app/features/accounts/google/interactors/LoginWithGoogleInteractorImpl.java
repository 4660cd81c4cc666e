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

import unnamed.aey;
import unnamed.aez;
import unnamed.afb;
import unnamed.ahd;
import unnamed.bix;
import unnamed.FacebookLoginCallback;
import unnamed.GetRecommendations;
import unnamed.LoginWithGoogleInteractor;
import unnamed.MainThread;
import unnamed.NetworkUtils;
import unnamed.RecommendationsListener;
import unnamed.RegisterDeviceForNotifications;
import unnamed.SetRealUserInteractor;
import unnamed.ThreadExecutor;

/**
 * Runs a Google sign-in: builds an ahd client with this object as both its ahd.b and ahd.c
 * listener, fetches a token on the executor thread, and reports each outcome to the
 * FacebookLoginCallback on the main thread.
 */
public class LoginWithGoogleInteractorImpl implements ahd.b,
        ahd.c, LoginWithGoogleInteractor {

    /**
     * One request code serves both the connection-result resolution and the recovery intent, so
     * both come back through onActivityResult.
     */
    private static final int REQUEST_CODE_RESOLVE_ERR = 10001;

    ConnectionResult connectionResult;

    @Inject UserAccountsRepository userAccountsRepository;
    @Inject SharedPreferenceManager sharedPreferenceManager;
    @Inject RegisterDeviceForNotifications registerDeviceForNotifications;
    @Inject SetRealUserInteractor setRealUserInteractor;

    @Inject @Named("ActivityContext") Context context;
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject Lazy<GetRecommendations> getRecommendations;

    private ahd googleApiClient;
    private FacebookLoginCallback loginCallback;

    @Inject
    public LoginWithGoogleInteractorImpl() {
    }

    @Override
    public void startLogin(FacebookLoginCallback callback) {
        // Stored before connecting because every post helper and the a(ConnectionResult) handler
        // read it.
        this.loginCallback = callback;
        connectGoogleClient();
    }

    private void connectGoogleClient() {
        // A new client is built on every startLogin, replacing any earlier one.
        googleApiClient = new ahd.a(context)
                .a(bix.c)
                .a(new Scope("https://www.googleapis.com/auth/plus.me"))
                .a(new Scope("https://www.googleapis.com/auth/userinfo.email"))
                .a((ahd.b) this)
                .a((ahd.c) this).b();
        googleApiClient.e();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Any earlier connectionResult is dropped, whatever the outcome.
        connectionResult = null;
        // Only RESULT_OK retries. Any other response code, or a missing client, is reported as a
        // cancel, not as an error.
        if (responseCode == Activity.RESULT_OK) {
            if (googleApiClient != null) {
                // If i() already reports true, the connected path a(Bundle) runs at once with an
                // empty bundle. Otherwise e() is called again, as in connectGoogleClient.
                if (googleApiClient.i())
                    a(new Bundle());
                else googleApiClient.e();
            } else {
                postFailure();
            }
        } else {
            postFailure();
        }
    }

    /**
     * The task runs on the executor (see a(Bundle)). Every result reaches the callback only
     * through the post helpers, which hand off to the main thread.
     */
    private Runnable createLoginTask() {
        return new Runnable() {
            @Override
            public void run() {
                // This is an "oauth2:" prefix followed by space-separated scopes. It asks for
                // plus.login, while the client builder asked for plus.me.
                String scope = "oauth2:https://www.googleapis.com/auth/plus.login profile https://www.googleapis.com/auth/userinfo.email";
                try {
                    String accountName = bix.g.a(googleApiClient);
                    String token = aez.a(context, accountName, scope);
                    completeLogin(token);
                } catch (afb userRecoverable) {
                    postRecoveryIntent(userRecoverable);
                } catch (IOException | aey e) {
                    postError(e.getMessage());
                }
            }
        };
    }

    /**
     * Runs on the executor thread. The network check comes before any repository call. With no
     * connection the result is an error, not a cancel.
     */
    private void completeLogin(final String token) {
        if (NetworkUtils.d(context)) {
            SocialConnect socialConnect = userAccountsRepository.connectSocial(token, -1L, 1);
            // The user id from the connectSocial response feeds fetchUser, so these calls must
            // stay in this order.
            GetUserData getUserDataResult = userAccountsRepository.fetchUser(socialConnect.response.data.user.id);
            userAccountsRepository.saveUser(getUserDataResult);

            // Hometown falls back from city to zone to country name. An empty name counts as none.
            // Only the flag is stored, and when all three are missing it is left unchanged, not
            // cleared.
            String selectedHometown = "";
            // Guardamos hometown en sharedpreferences
            if (getUserDataResult.hometown.city.name != null) {
                selectedHometown = getUserDataResult.hometown.city.name;
            } else if (getUserDataResult.hometown.zone.name != null) {
                selectedHometown = getUserDataResult.hometown.zone.name;
            } else if (getUserDataResult.hometown.country.name != null) {
                selectedHometown = getUserDataResult.hometown.country.name;
            }
            if(!selectedHometown.isEmpty()){
                sharedPreferenceManager.b("hometown_selected", true);
            }

            final User user = new User(getUserDataResult.user.name, getUserDataResult.user.username,
                    getUserDataResult.user.cityId, getUserDataResult.user.id, getUserDataResult.user.avatar);
            // Success is posted before the prefetch and the real-user step. A later set-real-user
            // failure therefore arrives as onLoginError after onLoginSuccess.
            postSuccess(user, token);
            prefetchRecommendations();

            setRealUserInteractor.a(user.id, new SetRealUserInteractor.Callback() {
                @Override
                public void onSuccess() {
                    // The device is registered only after the real-user step succeeds.
                    registerDeviceForNotifications.a(user.id, null);
                }

                @Override
                public void onError() {
                    postError("Set real user error");
                }
            });
        } else {
            postError("Google error: no internet");
        }
    }


    @Override
    public void a(Bundle bundle) {
        executor.a(createLoginTask());
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void a(ConnectionResult connectionResult) {
        try {
            connectionResult.a((Activity) context, REQUEST_CODE_RESOLVE_ERR);
        } catch (Exception e) {
            loginCallback.onLoginError(e.getMessage());
        }
    }

    private void postSuccess(final User user, final String token) {
        // Nothing is posted when no callback is set.
        if (loginCallback != null) {
            mainThread.a(() -> deliverLogin(user, token));
        }
    }

    private void deliverLogin(final User user, final String token) {
        loginCallback.onLoginSuccess(user, token);
        // g() runs only after the callback has returned, and only while i() reports true.
        if (googleApiClient != null && googleApiClient.i()) {
            googleApiClient.g();
        }
    }

    private void postError(final String message) {
        if (loginCallback != null) {
            mainThread.a(new Runnable() {
                @Override
                public void run() {
                    loginCallback.onLoginError(message);
                }
            });
        }
    }

    private void postFailure() {
        if (loginCallback != null) {
            mainThread.a(new Runnable() {
                @Override
                public void run() {
                    loginCallback.onLoginCancel();
                }
            });
        }
    }

    /**
     * Unlike the other post helpers, this one does not check loginCallback. It needs the context
     * to be an Activity.
     */
    private void postRecoveryIntent(afb userRecoverable) {
        final afb recoveryException = userRecoverable;
        mainThread.a(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).startActivityForResult(recoveryException.a(),
                        REQUEST_CODE_RESOLVE_ERR);
            }
        });
    }

    /**
     * Both listener methods are empty, so the prefetch result never changes the login outcome.
     */
    private void prefetchRecommendations() {
        GetRecommendations recommendationsAPI = getRecommendations.get();
        recommendationsAPI.a(new RecommendationsListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        // The listener is set before a() is called.
        recommendationsAPI.a();
    }
}
