package com.evsavel.app.requests.controller;

import com.evsavel.app.model.apiresults.PoiCarouselExperienceContent;
import com.evsavel.app.model.apiresults.PoiCarouselResource;

import java.util.ArrayList;

import retrofit.http.GET;

/**
 * The places of the rating carousel (API v2).
 */
public interface CarouselController {

    @GET("/poi/get_carousel_pois")
    ArrayList<PoiCarouselResource> getCarouselPois();

    @GET("/poi/get_experience_content")
    PoiCarouselExperienceContent getPoiExperienceContent();
}
