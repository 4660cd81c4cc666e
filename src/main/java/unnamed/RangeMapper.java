package unnamed;

/**
 * Maps a value linearly from one range onto another, e.g. 10 of 0..20 onto 0..50 gives 25.
 */
public final class RangeMapper {
    private RangeMapper() {
    }

    public static int map(int fromMin, int fromMax, int value, int toMin, int toMax) {
        return toMin + (value - fromMin) * (toMax - toMin) / (fromMax - fromMin);
    }
}
