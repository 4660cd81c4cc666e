/*
 * Replaces the device's push registration token at most once per stored flag. run does nothing
 * when the gcm_token_renewed preference is already true. Otherwise it deletes the instance ID,
 * unregisters the previously stored token with the server, fetches and stores a new token,
 * registers it, and sets the flag. The flag is written only after every step returns without an
 * exception, so a failure leaves it false and a later run tries again. The callback field, when
 * non-null, hears onSuccess or onError.
 */
package com.evsavel.app.features.accounts.evsavel.login.interactors;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.datasources.UsersApiDatasource;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.AccountException;
import unnamed.GcmRegistrationException;
import com.evsavel.app.base.interactors.Interactor;
import com.google.android.gms.iid.InstanceID;
import com.evsavel.app.base.executor.MainThread;
import unnamed.RenewGCMToken;
import com.evsavel.app.base.executor.ThreadExecutor;

public class RenewGCMTokenImpl implements Interactor, RenewGCMToken {
    @Inject
    UsersApiDatasource usersApiDatasource;

    @Inject
    SharedPreferenceManager sharedPreferenceManager;

    @Inject
    UserAccountsRepository userAccountsRepository;

    @Inject
    @Named("ApplicationContext")
    Context context;

    @Inject
    ThreadExecutor executor;

    @Inject
    MainThread mainThread;

    private Callback callback;

    @Inject
    public RenewGCMTokenImpl(){}

    @Override
    public void run() {
        // Defaults to false when the preference was never written, so the first run always renews.
        if (!isTokenRenewed()) {
            renewToken();
        }
    }

    private void renewToken() {
        // Resolves to "" when no stored user exists, and the server calls still go ahead with that
        // empty id.
        String userId = getUserId();
        try {
            InstanceID gcm = InstanceID.getInstance(context);
            String SENDER_ID = context.getString(R.string.google_project_number);
            // Unregistration must come first: it reads the old stored token before registerToken
            // overwrites that preference.
            unregisterToken(userId, gcm);
            registerToken(userId, gcm, SENDER_ID);
            // Reached only if both the unregister and register steps completed without throwing.
            markTokenRenewed();
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (GcmRegistrationException | IOException e) {
            // After a failure the flag stays false. If unregistration already ran, the stored
            // token may have been cleared to "".
            e.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
        }
    }

    private void markTokenRenewed() {
        sharedPreferenceManager.setValue("gcm_token_renewed", true);
    }

    private void registerToken(String userId, InstanceID gcm, String SENDER_ID) throws IOException, GcmRegistrationException {
        // Blocking call that asks the instance ID for a token for the project's sender id with the
        // "GCM" scope.
        final String regId = gcm.getToken(SENDER_ID, "GCM", null);
        sharedPreferenceManager.setValue("gcm_registration_token", regId);
        usersApiDatasource.registerDeviceForNotifications(regId, userId);
    }

    private void unregisterToken(String userId, InstanceID gcm) throws IOException, GcmRegistrationException {
        // The instance ID is deleted before the new token is requested, so getToken issues a token
        // for a fresh instance.
        gcm.deleteInstanceID();
        // Returns "" when no token was ever stored, and that empty value is still sent to the
        // unregister call.
        String oldToken = sharedPreferenceManager.getValue("gcm_registration_token", "");
        usersApiDatasource.unregisterDeviceForNotifications(oldToken, userId);
        // Clears the stored token so that a failure in registerToken does not leave the old,
        // unregistered token in place.
        sharedPreferenceManager.setValue("gcm_registration_token", "");
    }

    private boolean isTokenRenewed() {
        return sharedPreferenceManager.getValue("gcm_token_renewed", false);
    }

    private String getUserId() {
        String userId = "";
        try {
            // A missing stored user raises AccountException, which is swallowed, leaving the id
            // empty.
            userId = userAccountsRepository.getStoredUser().user.id;
        } catch (AccountException ignore) {
        }
        return userId;
    }
}
