package unnamed;

/**
 * The place is in that list already.
 */
public class PoiAlreadySavedException extends SignUpException {
    public PoiAlreadySavedException(String message) {
        super(message);
    }
}
