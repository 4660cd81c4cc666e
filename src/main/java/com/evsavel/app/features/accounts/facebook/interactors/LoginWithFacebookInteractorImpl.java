/*
 * Runs a Facebook login for a caller-supplied callback. login registers a callback with the
 * Facebook LoginManager and starts the login from the injected Activity context, and the host must
 * forward its activity results through onActivityResult for that callback to fire. A successful
 * Facebook result is handed to the ThreadExecutor, which exchanges the token with the backend via
 * UserAccountsRepository and fetches the user profile. With read permissions it also saves the
 * user and marks it as real. Every report to the callback is posted through MainThread, so the
 * view is never called from the executor thread.
 */
package com.evsavel.app.features.accounts.facebook.interactors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.evsavel.app.R;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.User;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.model.apiresults.getuser.SocialConnect;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.Lazy;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Named;

import com.evsavel.app.features.discover.interactors.GetRecommendations;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.utils.NetworkUtils;
import com.evsavel.app.features.discover.interactors.RecommendationsCallback;
import com.evsavel.app.features.notifications.RegisterDeviceForNotifications;
import com.evsavel.app.features.accounts.SetRealUserInteractor;
import com.evsavel.app.base.executor.ThreadExecutor;

public class LoginWithFacebookInteractorImpl implements LoginWithFacebookInteractor{

    /**
     * Created on each login call; until the first one it is null.
     */
    private CallbackManager callbackManager;
    private LoginManager loginManager;
    private FacebookLoginCallback view;
    /**
     * Chooses between the read and publish permission arrays. It also decides whether the fetched
     * user is saved and registered (read) or only reported (publish).
     */
    private boolean publishPermissions = false;

    @Inject
    @Named("ActivityContext")
    Context context;
    @Inject
    SharedPreferenceManager sharedPreferenceManager;
    @Inject
    UserAccountsRepository userAccountsRepository;
    @Inject
    RegisterDeviceForNotifications registerDeviceForNotifications;
    @Inject
    Lazy<GetRecommendations> getRecommendations;
    @Inject
    SetRealUserInteractor setRealUserInteractor;
    @Inject
    ThreadExecutor executor;
    @Inject
    MainThread mainThread;

    @Inject
    public LoginWithFacebookInteractorImpl() {
    }

    @Override
    public void login(FacebookLoginCallback callback, boolean publishPermissions) {
        // The callback and the mode are stored before the login starts, because the Facebook
        // callback and the runnable read them later; a second login replaces them.
        this.view = callback;
        this.publishPermissions = publishPermissions;
        registerFacebookCallback();
        logInWithFacebook();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before the first login there is no CallbackManager, so results are dropped.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void registerFacebookCallback() {
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleResult(loginResult);
            }

            private void handleResult(final LoginResult loginResult) {
                // The result is processed on the executor, because the repository calls it makes
                // return their results synchronously.
                executor.execute(createLoginRunnable(loginResult));
            }

            @Override
            public void onCancel() {
                notifyCancelled();
            }

            @Override
            public void onError(FacebookException e) {
                notifyLoginError(e.getMessage());
            }
        });
    }

    private void logInWithFacebook() {
        if (!publishPermissions) {
            // context must be an Activity, since it is cast before the login starts; the
            // permission lists come from the FB_READ_PERMISSIONS or FB_PUBLISH_PERMISSIONS string
            // arrays.
            loginManager.logInWithReadPermissions((Activity) context, Arrays.asList(context.getResources().getStringArray(R.array.FB_READ_PERMISSIONS)));
        } else {
            loginManager.logInWithPublishPermissions((Activity) context, Arrays.asList(context.getResources().getStringArray(R.array.FB_PUBLISH_PERMISSIONS)));
        }
    }

    public Runnable createLoginRunnable(final LoginResult loginResult) {
        return new Runnable() {
            @Override public void run() {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    final String token = loginResult.getAccessToken().getToken();
                    // The expiry Date as milliseconds since the epoch, an absolute time rather
                    // than a duration.
                    long expires_in = loginResult.getAccessToken().getExpires().getTime();
                    try {
                        // Provider 0 selects Facebook in connectSocial; the user id it returns is
                        // then used to fetch the full profile.
                        SocialConnect result = userAccountsRepository.connectSocial(token, expires_in, 0);
                        GetUserData getUserData = userAccountsRepository.fetchUser(result.response.data.user.id);

                        String hometownName = "";
                        // The hometown falls back from city to zone to country: an empty city and
                        // a zone named Z give Z. The country only needs to be non-null, so an
                        // empty country name leaves hometownName empty and the flag unset.
                        if (getUserData.hometown.city.name != null
                                && !getUserData.hometown.city.name.isEmpty()) {
                            hometownName = getUserData.hometown.city.name;
                        } else if (getUserData.hometown.zone.name != null
                                && !getUserData.hometown.zone.name.isEmpty()) {
                            hometownName = getUserData.hometown.zone.name;
                        } else if (getUserData.hometown.country.name != null) {
                            hometownName = getUserData.hometown.country.name;
                        }
                        if (!hometownName.isEmpty()) {
                            sharedPreferenceManager.putBoolean("hometown_selected", true);
                        }

                        if (!publishPermissions) {
                            completeLogin(token, getUserData);
                        } else {
                            // Publish mode reports the user without saving it or marking it real,
                            // so the stored login state is unchanged.
                            User user = new User(getUserData.user.name, getUserData.user.username, getUserData.user.cityId, getUserData.user.id, getUserData.user.avatar);
                            notifyLoginSuccess(user, token);
                            loadRecommendations();
                        }

                    } catch (Exception e) {
                        // Any exception during the exchange, such as a null result or a missing
                        // hometown part, is reported with an empty message.
                        notifyLoginError("");
                    }

                } else {
                    // Without a network connection nothing is requested and the no_connection
                    // string is reported.
                    notifyLoginError(context.getString(R.string.no_connection));
                }
            }
        };
    }

    private void completeLogin(final String token, final GetUserData getUserData) {
        // Saved synchronously before success is posted, so the stored user is present by the time
        // the view's onSuccess runs.
        userAccountsRepository.saveUser(getUserData);

        final User user = new User(getUserData.user.name, getUserData.user.username, getUserData.user.cityId, getUserData.user.id, getUserData.user.avatar);
        // Success is reported once, here. Marking the real user and registering the device
        // follow without reporting to the view.
        notifyLoginSuccess(user, token);
        loadRecommendations();

        // The device is registered only after the user has been marked real; if marking fails,
        // registration is skipped without notice.
        setRealUserInteractor.execute(user.id, new SetRealUserInteractor.Callback() {
            @Override
            public void onSuccess() {
                registerDevice(user, token);
            }

            @Override
            public void onError() {
            }
        });
    }

    private void registerDevice(final User user, final String token) {
        registerDeviceForNotifications.register(user.id, new RegisterDeviceForNotifications.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                // Success has already been reported, so a failed registration is not.
            }
        });
    }

    private void notifyLoginSuccess(final User user, final String token) {
        // All three notify helpers post to mainThread, and view must already have been set by
        // login before any of them fire.
        mainThread.post(() -> notifyUserReady(user, token));
    }

    private void notifyUserReady(final User user, final String token) {
        view.onSuccess(user, token);
    }

    private void notifyLoginError(final String errorMsg) {
        mainThread.post(() -> showError(errorMsg));
    }

    private void showError(final String errorMsg) {
        view.onError(errorMsg);
    }

    private void notifyCancelled() {
        mainThread.post(() -> hideProgress());
    }

    private void hideProgress() {
        view.onCancel();
    }

    private void loadRecommendations() {
        // The first get on the Lazy creates GetRecommendations and later calls reuse it. The empty
        // callbacks ignore the outcome, so loading does not affect the login result.
        GetRecommendations recommendations = getRecommendations.get();
        recommendations.addCallback(new RecommendationsCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });
        recommendations.load();
    }

}
