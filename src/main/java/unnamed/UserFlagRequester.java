package unnamed;

public interface UserFlagRequester {
    /**
     * The Boolean flag arrives through callback; nothing is returned directly.
     */
    void requestFlag(ApiCallback<Boolean> callback);
}
