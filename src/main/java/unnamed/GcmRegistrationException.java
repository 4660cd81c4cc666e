package unnamed;

/**
 * The API did not register this device's push token.
 */
public class GcmRegistrationException extends Exception {
    public GcmRegistrationException(String message) {
        super(message);
    }
}
