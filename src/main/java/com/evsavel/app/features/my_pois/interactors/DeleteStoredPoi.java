package com.evsavel.app.features.my_pois.interactors;

/**
 * Drops a place from the stored carousel.
 */
public interface DeleteStoredPoi {
    void deleteStoredPoi(String poiId);
}
