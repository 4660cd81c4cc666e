package unnamed;

/**
 * The trips could not be read.
 */
public class TripsException extends Exception {
    public TripsException(String message) {
        super(message);
    }
}
