package unnamed;

/**
 * A request to the app's API that failed: no answer, an HTTP error or an error status.
 */
public class ApiException extends Exception {
    public ApiException() {
        super();
    }

    public ApiException(String message) {
        super(message);
    }
}
