package com.evsavel.app.features.notifications;

import com.evsavel.app.base.interactors.Interactor;

/**
 * Registers this device's push token for a user. The callback may be null.
 */
public interface RegisterDeviceForNotifications extends Interactor {

    void register(String userId, Callback callback);

    interface Callback {
        void onSuccess();

        void onError();
    }
}
