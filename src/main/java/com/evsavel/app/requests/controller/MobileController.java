package com.evsavel.app.requests.controller;

import com.evsavel.app.model.apiresults.GetDestinationByText;
import com.evsavel.app.model.apiresults.GetListResult;
import com.evsavel.app.model.apiresults.MobileGetFullDestination;

import retrofit.http.GET;

/**
 * Retrofit service of the destination pages. The params of each call travel as the query that
 * RetrofitUtils adds to the adapter.
 */
public interface MobileController {

    @GET("/mobile/get_full_destination")
    MobileGetFullDestination getFullDestination();

    @GET("/destination/get_location_by_txt")
    GetDestinationByText getDestinationByText();

    @GET("/destination/save_as_list")
    GetListResult saveDestinationAsList();
}
