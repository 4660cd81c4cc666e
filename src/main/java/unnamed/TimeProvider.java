package unnamed;

/**
 * The device clock.
 */
public final class TimeProvider {

    private TimeProvider() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
