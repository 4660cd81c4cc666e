package unnamed;

/**
 * Receives the result of a request, or the code of the error that stopped it.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onError(int errorCode);
}
