package com.evsavel.app.requests.controller;

import com.evsavel.app.model.apiresults.ContestInfoSuccess;
import com.evsavel.app.model.apiresults.ContestInfoWalkt;

import retrofit.http.GET;

/**
 * Retrofit service of the contest modules. The module's type ("walkt" for the walkthrough,
 * "congrats" for the congratulation) travels as the query that RetrofitUtils adds to the adapter.
 */
public interface ContestController {

    @GET("/mobile/get_contest_module_by_type")
    ContestInfoWalkt getContestWalktInfo();

    @GET("/mobile/get_contest_module_by_type")
    ContestInfoSuccess getContestSuccessInfo();
}
