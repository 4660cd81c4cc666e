package com.evsavel.app.features.my_pois.search;

/**
 * What PoisRatingActivityModule hands out as GetCityPois.
 */
public interface GetCityPois {
}
