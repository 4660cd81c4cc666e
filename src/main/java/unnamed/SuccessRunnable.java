/*
 * Runnable that calls onSuccess on the delete-POI-from-list callback it wraps when it runs. The
 * constructor is private, so the static create method is the only way to build one.
 */
package unnamed;

import com.evsavel.app.features.lists.interactors.DeletePoiFromListInteractor;

public final class SuccessRunnable implements Runnable {
    private final DeletePoiFromListInteractor.Callback callback;


    private SuccessRunnable(DeletePoiFromListInteractor.Callback callback) {
        this.callback = callback;
    }


    public static Runnable create(DeletePoiFromListInteractor.Callback callback) {
        return new SuccessRunnable(callback);
    }


    public void run() {
        callback.onSuccess();
    }
}
