package com.evsavel.app.requests.controller;

import com.evsavel.app.model.apiresults.GetToursResponse;

import retrofit.http.GET;

/**
 * Retrofit service of tours. The params of each call travel as the query that RetrofitUtils adds
 * to the adapter.
 */
public interface ToursController {

    @GET("/tours/get_by_location")
    GetToursResponse getToursByLocation();
}
