package unnamed;

/**
 * The API did not take away this device's push token (a failed registration change, as
 * GcmRegistrationException).
 */
public class GcmException extends GcmRegistrationException {
    public GcmException(String message) {
        super(message);
    }
}
