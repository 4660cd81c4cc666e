package unnamed;

/**
 * A notification date that has already gone by.
 */
public class PastException extends Exception {

    public PastException(String message) {
        super(message);
    }
}
