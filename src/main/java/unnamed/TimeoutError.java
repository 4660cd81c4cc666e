package unnamed;

/**
 * The request timed out.
 */
public final class TimeoutError extends UserApiResult {

    public static final TimeoutError INSTANCE = new TimeoutError();

    private TimeoutError() {
    }
}
