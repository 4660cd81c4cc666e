/*
 * Contract for a request on a named controller that reports either success or an integer error
 * code.
 */
package unnamed;

public interface ErrorActionRequester {
    void request(String controller, String controllerName, ErrorActionCallback callback);


    interface ErrorActionCallback {
        void onError(int code);


        void onSuccess();
    }
}
