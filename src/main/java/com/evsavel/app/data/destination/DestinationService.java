package com.evsavel.app.data.destination;

import com.evsavel.app.data.destination.model.DestinationSectionApiModel;

import io.reactivex.Single;
import retrofit2.http.GET;

/**
 * Retrofit service of a destination's section content. Its params travel as the signed query
 * that RetrofitBuilder's client adds (one base64 "payload").
 */
public interface DestinationService {

    @GET("destination/get_section_content")
    Single<DestinationSectionApiModel> getDestinationContent();
}
