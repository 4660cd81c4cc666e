package unnamed;

/**
 * Wraps callback so its onError can be posted as a plain Runnable.
 */
public final class ErrorRunnable implements Runnable {
    private final ActionRequester.ActionCallback callback;


    private ErrorRunnable(ActionRequester.ActionCallback callback) {
        this.callback = callback;
    }


    public static Runnable create(ActionRequester.ActionCallback callback) {
        return new ErrorRunnable(callback);
    }


    public void run() {
        callback.onError();
    }
}
