package unnamed;

/**
 * Inspiration kinds sent to the API as the inspiration type. toString gives the value sent, e.g.
 * "color".
 */
public enum InspirationType {
    COLOR("color"), CONTINENT("continent"), TIME("time"), DISTANCE("distance");

    private final String value;

    InspirationType(String value) {
        this.value = value;
    }

    @Override public String toString() {
        return value;
    }
}
