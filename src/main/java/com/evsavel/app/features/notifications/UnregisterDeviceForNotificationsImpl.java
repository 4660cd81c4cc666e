/*
 * Removes the device from push notifications on the executor. unregister stores the callback and
 * user id and queues this object. run deletes the InstanceID, tells the users API to drop the
 * stored token for the user, and then clears the stored token. An IOException leads to onError,
 * while a GcmException is printed with printStackTrace.
 */
package com.evsavel.app.features.notifications;

import android.content.Context;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.datasources.UsersApiDatasource;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.GcmException;
import com.google.android.gms.iid.InstanceID;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.notifications.UnregisterDeviceForNotifications;

public class UnregisterDeviceForNotificationsImpl
        implements UnregisterDeviceForNotifications {

    @Inject
    UsersApiDatasource usersApiDatasource;
    @Inject
    @Named("ApplicationContext")
    Context context;
    @Inject
    ThreadExecutor executor;
    @Inject
    SharedPreferenceManager preferencesManager;
    @Inject
    UserAccountsRepository userAccountsRepository;

    private Callback callback;
    private String userId;

    @Inject
    public UnregisterDeviceForNotificationsImpl() {
    }

    @Override
    public void unregister(Callback callback, String userId) {
        this.callback = callback;
        this.userId = userId;
        executor.execute(this);
    }

    @Override
    public void run() {
        try {
            InstanceID.getInstance(context).deleteInstanceID();

            // The token is read after the InstanceID is deleted but before it is cleared, so the
            // API receives the value stored at registration.
            String registrationToken =
                    preferencesManager
                            .getString("gcm_registration_token", "");

            usersApiDatasource
                    .unregisterDeviceForNotifications(registrationToken, userId);

            // Clearing the token makes the next registration request a new one from InstanceID
            // instead of reusing this value.
            preferencesManager.putString("gcm_registration_token", "");

            callback.onSuccess();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError();
        } catch (GcmException e) {
            e.printStackTrace();
        }
    }
}
