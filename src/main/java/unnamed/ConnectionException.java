package unnamed;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * A call to the API that failed on the way: NoConnectionException when no answer came, else this.
 * The injected instance turns Retrofit's errors into these.
 */
public class ConnectionException extends RuntimeException {

    @Inject
    public ConnectionException() {
        super();
    }

    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public ConnectionException fromRetrofitError(RetrofitError error) {
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            return new NoConnectionException(error.getMessage(), error);
        }
        return new ConnectionException(error.getMessage(), error);
    }
}
