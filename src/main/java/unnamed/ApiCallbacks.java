package unnamed;

/**
 * The default answers of an ApiCallback, which callbacks call for what they leave alone: they do
 * nothing.
 */
public final class ApiCallbacks {

    private ApiCallbacks() {
    }

    public static <T> void onSuccess(ApiCallback<T> callback, T result) {
    }

    public static void onError(ApiCallback<?> callback, int code) {
    }

    public static void onFinnish(ApiCallback<?> callback) {
    }

    public static void handleError(ApiCallback<?> callback, int code) {
        onError(callback, code);
    }

    public static void finish(ApiCallback<?> callback) {
        onFinnish(callback);
    }

    public static void defaultOnError(ApiCallback<?> callback, int code) {
        onError(callback, code);
    }

    public static void defaultOnFinnish(ApiCallback<?> callback) {
        onFinnish(callback);
    }
}
