package unnamed;

/**
 * A sign-up step (or a request made for the user) that failed, with why.
 */
public class SignUpException extends Exception {
    public SignUpException(String message) {
        super(message);
    }
}
