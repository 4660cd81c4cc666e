package com.evsavel.app.requests.controller;

import com.evsavel.app.model.GetBestDistanceByGeo;
import com.evsavel.app.model.PoiMapViewModel;

import java.util.List;

import retrofit.http.GET;

/**
 * Retrofit service of the around-me screen. The params of each call travel as the query that
 * RetrofitUtils adds to the adapter.
 */
public interface AroundMeController {

    @GET("/pois/best_distance_by_geo")
    GetBestDistanceByGeo getBestDistance();

    @GET("/pois/around_me")
    List<PoiMapViewModel> getPois();
}
