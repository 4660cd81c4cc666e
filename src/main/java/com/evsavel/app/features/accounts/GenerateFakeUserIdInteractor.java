package com.evsavel.app.features.accounts;

import com.evsavel.app.base.interactors.Interactor;

/**
 * Gives an anonymous user of this device an id, so the device can be registered for
 * notifications before anyone logs in.
 */
public interface GenerateFakeUserIdInteractor extends Interactor {

    void execute(Callback callback);

    interface Callback {
        void onSuccess(String userId);

        void onError();
    }
}
