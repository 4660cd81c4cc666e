package com.evsavel.app.features.my_pois.detail;

/**
 * Sends the user's stars for a place.
 */
public interface RatingPoi {
    void rate(long rating, long poiId);
}
