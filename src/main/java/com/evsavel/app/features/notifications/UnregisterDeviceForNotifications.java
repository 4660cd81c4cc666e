package com.evsavel.app.features.notifications;

import com.evsavel.app.base.interactors.Interactor;

/**
 * Takes this device's push token away from a user.
 */
public interface UnregisterDeviceForNotifications extends Interactor {

    void unregister(Callback callback, String userId);

    interface Callback {
        void onSuccess();

        void onError();
    }
}
