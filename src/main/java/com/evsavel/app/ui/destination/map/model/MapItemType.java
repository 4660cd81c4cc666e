package com.evsavel.app.ui.destination.map.model;

/**
 * What a map item is: a place, a destination, or anything else (a list, a tour).
 */
public enum MapItemType {
    POI, DESTINATION, OTHER
}
