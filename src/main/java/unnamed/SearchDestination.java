package unnamed;

/**
 * What the search screen is opened for: a place for the rating carousel, or a destination to make
 * a list from.
 */
public enum SearchDestination {
    CAROUSEL_SEARCH_POIS,
    CREATE_LIST_FROM_DESTINATION
}
