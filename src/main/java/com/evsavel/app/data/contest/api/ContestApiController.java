package com.evsavel.app.data.contest.api;

import com.evsavel.app.data.contest.api.model.ContestApiModel;

import retrofit.http.GET;

/**
 * Retrofit service of the running contest's info module; its type ("info") travels as the query
 * that RetrofitUtils adds to the adapter.
 */
public interface ContestApiController {

    @GET("/mobile/get_contest_module_by_type")
    ContestApiModel getContestInfo();
}
