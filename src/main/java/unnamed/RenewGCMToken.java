package unnamed;

import com.evsavel.app.base.interactors.Interactor;

/**
 * Registers this device's push token anew for the stored user, once.
 */
public interface RenewGCMToken extends Interactor {

    interface Callback {
        void onSuccess();

        void onError();
    }
}
