package com.evsavel.app.data.awards.api;

import com.evsavel.app.data.awards.api.model.AwardsApiModel;

import retrofit.http.GET;

/**
 * Retrofit service of the awards: the "GRATIFICATIONS" featured flag (named by the "payload" query
 * that RetrofitUtils adds).
 */
public interface AwardsController {

    @GET("/mobile/get_featured_flag")
    AwardsApiModel getMissionsAwards();
}
