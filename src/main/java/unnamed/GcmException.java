package unnamed;

/**
 * The API did not take away this device's push token.
 */
public class GcmException extends Exception {
    public GcmException(String message) {
        super(message);
    }
}
