package unnamed;

/**
 * The API did not take the user's feedback.
 */
public class FeedbackException extends Exception {
    public FeedbackException(String message) {
        super(message);
    }
}
