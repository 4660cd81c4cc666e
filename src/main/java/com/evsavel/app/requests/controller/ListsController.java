package com.evsavel.app.requests.controller;

import com.evsavel.app.model.apiresults.GetListResponse;
import com.evsavel.app.model.apiresults.GetRelatedListResponse;
import com.evsavel.app.model.apiresults.GetSavedTripsResult;
import com.evsavel.app.model.apiresults.SavePoiResult;

import retrofit.client.Response;
import retrofit.http.GET;

/**
 * Retrofit service of lists. The params of each call travel as the query that RetrofitUtils adds
 * to the adapter.
 */
public interface ListsController {

    @GET("/list/get_list")
    GetListResponse getList();

    @GET("/list/get_related_lists")
    GetRelatedListResponse getRelatedList();

    @GET("/list/get_saved_lists")
    GetSavedTripsResult getSavedTrips();

    @GET("/list/subscribe")
    Response subscribe();

    @GET("/list/remove_saved_list")
    Response removeSavedTrip();

    @GET("/list/save_poi")
    SavePoiResult savePoi();

    @GET("/list/delete_poi")
    Response deletePoi();

    @GET("/list/rename")
    Response rename();

    @GET("/list/merge")
    Response merge();

    @GET("/list/move_poi")
    Response movePoi();
}
