package unnamed;

public interface ActionRequester {
    /**
     * The outcome arrives through callback, which carries no error code.
     */
    void request(String controller, String controllerName, ActionCallback callback);


    interface ActionCallback {
        void onError();


        void onSuccess();
    }
}
