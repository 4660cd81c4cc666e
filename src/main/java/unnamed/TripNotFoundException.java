package unnamed;

/**
 * The trips store holds no trip that was asked for (no current trip to poll for).
 */
public class TripNotFoundException extends Exception {

    public TripNotFoundException(String message) {
        super(message);
    }
}
