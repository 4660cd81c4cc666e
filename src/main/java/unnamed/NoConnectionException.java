package unnamed;

/**
 * No answer came from the API (no network, timeout).
 */
public class NoConnectionException extends ConnectionException {

    public NoConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
