package unnamed;

/**
 * The category of a place as the API names it ("hotel" …); any other is OTHER.
 */
public enum PoiCategory {
    HOTEL,
    OTHER;

    public static PoiCategory fromValue(String value) {
        return "hotel".equalsIgnoreCase(value) ? HOTEL : OTHER;
    }
}
