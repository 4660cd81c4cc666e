package unnamed;

/**
 * Wraps callback so its onSuccess can be posted as a plain Runnable.
 */
public final class SuccessRunnable implements Runnable {
    private final ActionRequester.ActionCallback callback;


    private SuccessRunnable(ActionRequester.ActionCallback callback) {
        this.callback = callback;
    }


    public static Runnable create(ActionRequester.ActionCallback callback) {
        return new SuccessRunnable(callback);
    }


    public void run() {
        callback.onSuccess();
    }
}
