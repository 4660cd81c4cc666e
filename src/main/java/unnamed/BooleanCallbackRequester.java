package unnamed;

public interface BooleanCallbackRequester {
    /**
     * The only input is the callback; the outcome is a Boolean.
     */
    void request(ApiCallback<Boolean> callback);
}
