package com.evsavel.app.requests.controller;

import com.evsavel.app.model.NewPoi;
import com.evsavel.app.model.apiresults.GetMediaTicket;
import com.evsavel.app.model.apiresults.GetPoi;
import com.evsavel.app.model.apiresults.GetUserPoisResult;
import com.evsavel.app.model.apiresults.PoisCreateDraft;
import com.evsavel.app.model.apiresults.PoisGetLikes;

import java.util.ArrayList;

import retrofit.client.Response;
import retrofit.http.GET;

/**
 * Retrofit service of places. The params of each call travel as the query that
 * RetrofitUtils adds to the adapter.
 */
public interface PoisController {

    @GET("/poi/get_poi")
    NewPoi getPoi();

    @GET("/poi/get_poi_experiences")
    ArrayList<NewPoi.Comment> getPoiExperiences();

    @GET("/poi/get_likes")
    PoisGetLikes getLikes();

    @GET("/poi/like")
    Response like();

    @GET("/poi/report")
    Response reportPoi();

    @GET("/user/get_user_pois")
    ArrayList<GetUserPoisResult> getUserPois();

    @GET("/poi/create_draft")
    PoisCreateDraft createDraft();

    @GET("/poi/publish_fast")
    GetPoi publishPoiFast();

    @GET("/media/get_ticket")
    GetMediaTicket getMediaTicket();

    @GET("/poi/rating")
    Response ratingPoi();
}
