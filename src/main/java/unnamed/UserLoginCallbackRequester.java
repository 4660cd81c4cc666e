package unnamed;

public interface UserLoginCallbackRequester {

    public interface LoginCallback {
        void onSuccess(boolean reload);
    }

    /**
     * The outcome comes back through reload's onSuccess as a boolean.
     */
    void requestLogin(String screen, UserLoginCallbackRequester.LoginCallback reload);
}
