package com.evsavel.app.features.my_pois.interactors;

import com.evsavel.app.model.apiresults.PoiCarousel;

import unnamed.ResultCallback;

/**
 * The places of a rating carousel near the given position.
 */
public interface GetPoisCarousel {
    void loadCarousel(String latitude, String longitude, String carouselId, String name, ResultCallback<PoiCarousel> callback);
}
