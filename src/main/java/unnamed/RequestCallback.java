package unnamed;

/**
 * The answer of a request: the result, or the id of the string that explains the error.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onError(int errorStringId);
}
