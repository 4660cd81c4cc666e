package com.evsavel.app.datasources.gamification;

import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;
import com.evsavel.app.model.apiresults.gamification.GamificationCity;
import com.evsavel.app.model.apiresults.gamification.RadiusConfig;

import java.util.ArrayList;

import retrofit.http.GET;
import unnamed.CityPictureResponse;

/**
 * Retrofit service of the missions: the featured flags they read (the "payload" query that
 * RetrofitUtils adds names the flag), the city a place lies in, and the cities of a user's places.
 */
public interface GamificationController {

    @GET("/mobile/get_featured_flag")
    GamificationFeatureFlagModel getFeatureFlags();

    @GET("/mobile/get_featured_flag")
    RadiusConfig getRadiusConfig();

    @GET("/gamification/get_city_by_poi")
    GamificationCity getCity();

    @GET("/gamification/get_user_cities")
    ArrayList<CityPictureResponse> getCitiesWithPictures();
}
