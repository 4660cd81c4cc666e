package com.evsavel.app.data.banner.api;

import com.evsavel.app.data.banner.model.BannerInfo;

import retrofit.http.GET;

/**
 * Retrofit service of the banner: the value of the featured flag that the "payload" query (added
 * by RetrofitUtils) names.
 */
public interface BannerController {

    @GET("/mobile/get_featured_flag")
    BannerInfo getBannerAvailability();
}
