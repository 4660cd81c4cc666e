package unnamed;

/**
 * The filter chosen on the inspirator screen. The filter presenter hands it to the router, the
 * router puts it in the "inspirator_type" extra and the result presenter picks the interactor by
 * it.
 */
public enum InspiratorFilter {
    DISTANCE, TIME, COLOR, CONTINENT, TYPE
}
