package unnamed;

import java.io.IOException;

/**
 * A request that could not reach the API (no connection).
 */
public class NetworkException extends IOException {

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
