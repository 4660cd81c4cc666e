/*
 * Registers the device for push notifications on the executor. register stores the user id and
 * callback and queues this object. run obtains a registration token, keeps it in shared
 * preferences, and sends it with the user id to the users API. Any exception leads to onError, and
 * a null callback is allowed.
 */
package com.evsavel.app.features.notifications;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.requests.datasources.UsersApiDatasource;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;
import javax.inject.Named;

import com.google.android.gms.iid.InstanceID;
import com.evsavel.app.features.notifications.RegisterDeviceForNotifications;
import com.evsavel.app.base.executor.ThreadExecutor;

public class RegisterDeviceForNotificationsImpl implements RegisterDeviceForNotifications {

    @Inject
    ThreadExecutor executor;
    @Inject
    @Named("ApplicationContext")
    Context context;
    @Inject
    UsersApiDatasource usersApiDatasource;
    @Inject
    SharedPreferenceManager preferencesManager;

    /**
     * register sets these and run reads them, so register must come before run.
     */
    private String userId;
    private Callback callback;

    @Inject
    public RegisterDeviceForNotificationsImpl() {
    }

    @Override
    public void register(String userId, Callback callback) {
        this.userId = userId;
        this.callback = callback;
        executor.execute(this);
    }

    @Override
    public void run() {
        try {
            // A stored token is reused. A new token is requested from InstanceID only when the
            // stored value is empty.
            String registrationToken = preferencesManager.getString("gcm_registration_token", "");
            if (registrationToken.equals("")) {
                registrationToken = InstanceID.getInstance(context).getToken(
                        context.getString(R.string.gcm_defaultSenderId),
                        "GCM", null);
            }
            // Because this write comes before the API call, the token stays stored even if sending
            // it fails, and later runs skip the InstanceID request.
            preferencesManager.putString("gcm_registration_token", registrationToken);

            usersApiDatasource.registerDeviceForNotifications(registrationToken, userId);
            if (callback != null) callback.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) callback.onError();
        }
    }
}
