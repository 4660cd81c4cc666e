package unnamed;

/**
 * The answer of a job that reports back: its result, an error code, and the end of the work. Each
 * has a default that does nothing (ApiCallbacks), so an implementation overrides what it needs.
 */
public interface ApiCallback<T> extends RequestCallback<T> {

    default void onSuccess(T result) {
        ApiCallbacks.onSuccess(this, result);
    }

    default void onError(int code) {
        ApiCallbacks.onError(this, code);
    }

    default void onFinnish() {
        ApiCallbacks.onFinnish(this);
    }
}
