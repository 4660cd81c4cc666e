package unnamed;

/**
 * What the search screen opens on: the places to add to a list, a mission's places, the places
 * to add to the discover or a city mission, or the carousel's places.
 */
public enum ContentTab {
    DISCOVER_MISSION, ADD_POI_TO_LIST, MISSION_POIS, CAROUSEL_SEARCH_POIS, CITY_MISSION
}
