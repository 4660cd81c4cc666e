package com.evsavel.app.requests.controller;

import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import java.util.ArrayList;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedOutput;

/**
 * Retrofit service of the trips-from-photos upload that PollingService follows: the server's
 * messages about an upload, the pictures sent for it and the trips made of them. The params of
 * each call travel as the query that RetrofitUtils adds to the adapter.
 */
public interface PollingController {

    @GET("/polling/get_messages")
    ArrayList<Message> getMessages();

    @Multipart
    @POST("/pictures/upload_thumbnail")
    Response uploadThumbnail(@Part("picture") TypedOutput picture);

    @Multipart
    @POST("/pictures/upload_original")
    Response uploadOriginal(@Part("picture") TypedOutput picture);

    @GET("/pictures/delete_picture")
    Response removePicture();

    @GET("/trips/get_trip")
    AlbumTripItem getTrip();

    @GET("/users/set_hometown")
    Response setHometown();
}
