package com.evsavel.app.requests.datasources;

import android.content.Context;

import com.evsavel.app.model.apiresults.PoiCarouselExperienceContent;
import com.evsavel.app.model.apiresults.PoiCarouselResource;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.requests.controller.CarouselController;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.RetrofitError;
import unnamed.ApiException;

/**
 * The server's places for a rating carousel: those of the carousel (a city) or, without one, those
 * near the position, for the user to rate.
 */
public class CarouselApiDatasource {

    private final Context context;

    @Inject
    public CarouselApiDatasource(@Named("ApplicationContext") Context context) {
        this.context = context;
    }

    public ArrayList<PoiCarouselResource> getCarouselPois(String carouselId, String userId, String latitude, String longitude,
                                                          boolean byCarousel) throws ApiException {
        try {
            return RetrofitUtils.createAdapterForApiV2(context, new String[]{"carousel_id=" + carouselId, "user_id=" + userId,
                    "latitude=" + latitude, "longitude=" + longitude, "by_carousel=" + (byCarousel ? 1 : 0)})
                    .create(CarouselController.class).getCarouselPois();
        } catch (RetrofitError e) {
            throw new ApiException(e.getMessage());
        }
    }

    /** What the user wrote, rated and pictured of one place (the rating detail screen). */
    public PoiCarouselExperienceContent getPoiExperienceContent(String poiId, String userId) throws ApiException {
        try {
            return RetrofitUtils.createAdapterForApiV2(context, new String[]{"poi_id=" + poiId, "user_id=" + userId})
                    .create(CarouselController.class).getPoiExperienceContent();
        } catch (RetrofitError e) {
            throw new ApiException(e.getMessage());
        }
    }
}
