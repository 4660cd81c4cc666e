package unnamed;

/**
 * A destination request to the app's API that failed (no answer, an HTTP error).
 */
public class ApiRequestException extends ApiException {
    public ApiRequestException(String message) {
        super(message);
    }
}
