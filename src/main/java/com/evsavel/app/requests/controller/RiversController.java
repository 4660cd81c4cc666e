package com.evsavel.app.requests.controller;

import retrofit.http.GET;

import unnamed.DestinationBlock;

/**
 * Retrofit service of the discover page's rivers (blocks). The params of each call travel as the
 * query that RetrofitUtils adds to the adapter.
 */
public interface RiversController {

    @GET("/rivers/get_by_id")
    DestinationBlock getRiver();
}
