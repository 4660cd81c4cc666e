/*
 * Performs a username and password login off the main thread and reports the result to a
 * FacebookLoginCallback on the main thread. login stores the credentials and callback in fields,
 * then hands this object to the ThreadExecutor. run checks connectivity, validates the credentials
 * through UserAccountsRepository, loads and saves the user, and posts success. It then starts a
 * recommendations load and asks SetRealUserInteractor to mark the user real, registering the
 * device for notifications when that succeeds. Because the credentials and callback live in plain
 * fields, a second login call before run reads them replaces the first call's values.
 */
package com.evsavel.app.features.accounts.evsavel.login.interactors;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.User;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.model.apiresults.validateuser.ValidateUserLoginResult;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

import com.evsavel.app.features.accounts.facebook.interactors.FacebookLoginCallback;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.features.discover.interactors.GetRecommendations;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.utils.NetworkUtils;
import com.evsavel.app.features.discover.interactors.RecommendationsCallback;
import com.evsavel.app.features.notifications.RegisterDeviceForNotifications;
import com.evsavel.app.features.accounts.SetRealUserInteractor;
import com.evsavel.app.base.executor.ThreadExecutor;

/**
 * Logs in with a username and password. The run() override is the work that executor.execute(this)
 * schedules.
 */
public class LoginWithEvsavelInteractorImpl implements Interactor,
        LoginWithEvsavelInteractor {

    /**
     * These fields are filled by the injection adapter only after the constructor returns, so none
     * of them can be used during construction.
     */
    @Inject SharedPreferenceManager sharedPreferenceManager;
    @Inject SetRealUserInteractor setRealUserInteractor;
    @Inject RegisterDeviceForNotifications registerDeviceForNotifications;
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject @Named("ApplicationContext") Context context;
    @Inject Lazy<GetRecommendations> getRecommendations;

    /**
     * Written by login on the caller's thread and read by run on the executor thread.
     */
    private String username;
    private String password;

    private FacebookLoginCallback loginCallback;

    @Inject
    public LoginWithEvsavelInteractorImpl() {
    }

    @Override
    public void login(String username, String password, FacebookLoginCallback loginCallback) {
        // All three fields must be set before execute is called, because run reads them, possibly
        // on another thread.
        this.loginCallback = loginCallback;
        this.username = username;
        this.password = password;
        executor.execute(this);
    }

    @Override
    public void run() {
        // Every failure goes to onError with a string resource: no_connectivity,
        // login_invalid_user_or_password, or cant_register_device_push.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Blocking repository call made on the executor thread.
            ValidateUserLoginResult validateUserLoginResult = userAccountsRepository
                    .validateLogin(username, password);

            if (validateUserLoginResult.response.data.valid) {
                // loadUser fetches and saves the user before success is posted, so the callback
                // runs after the user has been stored.
                final User user = loadUser(validateUserLoginResult.response.data.userId);
                // The user's id is passed as the token argument to onSuccess.
                postLoginSuccess(user, user.id);
                // Starts only after success has been posted. Its outcome is discarded.
                prefetchRecommendations();

                // Success has already been posted by this point, so a failure here reaches the
                // callback as onError after onSuccess.
                setRealUserInteractor.execute(validateUserLoginResult.response.data.userId,
                        new SetRealUserInteractor.Callback() {
                            @Override
                            public void onSuccess() {
                                // Runs only when setting the real user succeeds.
                                registerDevice(user);
                            }

                            @Override
                            public void onError() {
                                postError(context.getString(R.string.cant_register_device_push));
                            }
                        });
            } else {
                postError(context.getString(R.string.login_invalid_user_or_password));
            }
        } else {
            postError(context.getString(R.string.no_connectivity));
        }
    }

    private void registerDevice(User user) {
        // The null second argument means the registration outcome is not reported back to
        // loginCallback.
        registerDeviceForNotifications.register(user.id, null);
    }

    /**
     * Picks a hometown name with city first, then zone, then country. For example, an empty city
     * name and a zone name "North" give "North", and the flag is set. If city and zone are empty
     * or null and the country name is null, the name stays "" and the preference is not written.
     * The country name is only null-checked, so an empty country name also leaves the flag
     * unwritten.
     */
    public User loadUser(String userId) {
        GetUserData getUserDataResult = userAccountsRepository.fetchUser(userId);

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
        // Only true is ever written here, so a flag set true by an earlier login is never cleared.
        if (!selectedHometown.isEmpty()) {
            sharedPreferenceManager.setValue("hometown_selected", true);
        }

        // The user is saved before the User value is built and returned.
        userAccountsRepository.saveUser(getUserDataResult);
        return new User(getUserDataResult.user.name, getUserDataResult.user.username,
                getUserDataResult.user.cityId, getUserDataResult.user.id, getUserDataResult.user.avatar);
    }

    /**
     * Hands the callback to the main thread. The caller's thread returns immediately without
     * waiting for delivery.
     */
    public void postLoginSuccess(final User user, final String token) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                loginCallback.onSuccess(user, token);
            }
        });
    }

    /**
     * The message is already a resolved string, so the callback receives display text, not a
     * resource id.
     */
    public void postError(final String message) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                loginCallback.onError(message);
            }
        });
    }

    private void prefetchRecommendations() {
        // The first get() on the Lazy builds the GetRecommendations instance, and later calls
        // return that same instance.
        GetRecommendations recommendationsAPI = getRecommendations.get();
        // Both callback bodies are empty, so whether the prefetch succeeds or fails has no effect
        // on the login.
        recommendationsAPI.addCallback(new RecommendationsCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        recommendationsAPI.load();
    }
}
