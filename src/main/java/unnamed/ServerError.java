package unnamed;

/**
 * The API refused the request, with its message.
 */
public final class ServerError extends UserApiResult {

    private final String message;

    public ServerError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
