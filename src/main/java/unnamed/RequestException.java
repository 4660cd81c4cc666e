package unnamed;

/**
 * A request to the app's API that did not get the answer it asked for.
 */
public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }
}
