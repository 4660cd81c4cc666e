package unnamed;

/**
 * There was no network for the request.
 */
public final class NetworkUnavailableError extends UserApiResult {

    public static final NetworkUnavailableError INSTANCE = new NetworkUnavailableError();

    private NetworkUnavailableError() {
    }
}
