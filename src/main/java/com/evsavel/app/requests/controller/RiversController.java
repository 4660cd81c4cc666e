package com.evsavel.app.requests.controller;

import retrofit.http.GET;

import java.util.List;

import unnamed.DestinationBlock;
import unnamed.PlaceViewModel;

/**
 * Retrofit service of the discover page's rivers (blocks). The params of each call travel as the
 * query that RetrofitUtils adds to the adapter.
 */
public interface RiversController {

    @GET("/rivers/get_by_id")
    DestinationBlock getRiver();

    @GET("/discover")
    List<PlaceViewModel> getDiscover();
}
