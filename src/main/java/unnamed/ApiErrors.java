package unnamed;

/**
 * Turns a failed request (its HTTP status and message) into the exception the caller declares.
 */
public final class ApiErrors {

    private ApiErrors() {
    }

    public static ExperiencesException createException(int status, String message) {
        return new ExperiencesException(status, message);
    }
}
