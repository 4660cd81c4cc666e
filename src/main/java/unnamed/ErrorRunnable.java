/*
 * Runnable that calls onError on the delete-POI-from-list callback it wraps when it runs. The
 * constructor is private, so the static create method is the only way to build one.
 */
package unnamed;

import com.evsavel.app.features.lists.interactors.DeletePoiFromListInteractor;

public final class ErrorRunnable implements Runnable {
    private final DeletePoiFromListInteractor.Callback callback;


    private ErrorRunnable(DeletePoiFromListInteractor.Callback callback) {
        this.callback = callback;
    }


    public static Runnable create(DeletePoiFromListInteractor.Callback callback) {
        return new ErrorRunnable(callback);
    }


    public void run() {
        callback.onError();
    }
}
