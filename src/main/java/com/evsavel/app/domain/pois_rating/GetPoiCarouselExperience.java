package com.evsavel.app.domain.pois_rating;

import unnamed.ApiCallback;

/**
 * Loads what the user already wrote, rated and pictured of one place (PoiCarouselExperince).
 */
public interface GetPoiCarouselExperience {
    void execute(String poiId, ApiCallback callback);
}
