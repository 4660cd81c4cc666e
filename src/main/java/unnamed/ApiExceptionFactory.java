package unnamed;

/**
 * The ApiException for a failed request, from its HTTP status (500 when there was no answer).
 */
public final class ApiExceptionFactory {

    private ApiExceptionFactory() {
    }

    public static ApiException getException(int status, String message) {
        return new ApiException(status + ": " + message);
    }
}
