/*
 * Builds query payloads for two destination-content requests and hands them to a Retrofit service.
 * Each method collects parameters in a map and Base64-encodes it with ParamsEncoder. It then
 * passes the encoded payload both as the "payload" query parameter and as a "payload=..." string
 * to RetrofitBuilder.build, whose result creates the service used for getDestinationContent. A
 * RetrofitError raised there becomes an ApiException carrying the HTTP status, or 500 when no
 * response exists.
 */
package com.evsavel.app.data.destination;

import com.evsavel.app.data.destination.model.DestinationSectionApiModel;

import io.reactivex.Single;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import unnamed.ApiException;
import unnamed.ApiExceptionFactory;
import unnamed.ParamsEncoder;
import unnamed.RetrofitBuilder;

/**
 * Module to provide destination related calls to the backend
 */
public final class DestinationApiDataSource {
    private final RetrofitBuilder retrofitBuilder;

    @Inject
    public DestinationApiDataSource(RetrofitBuilder retrofitBuilder) {
        this.retrofitBuilder = retrofitBuilder;
    }

    /**
     * Destination, level and user id go in as given; a null section is sent as an empty string.
     */
    public final Single<DestinationSectionApiModel> requestDestinationDataBySection(String destinationId, String section,
            String level, int sectionId, String userId, boolean onlyGrid, int page) throws ApiException {
        HashMap<String, Object> params = new HashMap<>();
        params.put("location_id", destinationId);
        params.put("level", level);
        params.put("platform", "app");
        params.put("section", section == null ? "" : section);
        // Section ids of zero or below are left out of the payload.
        if (sectionId > 0) {
            params.put("section_id", sectionId);
        }
        params.put("user_id", userId);
        // Paging uses fixed pages of 20: page 0 sends offset 0, page 3 sends offset 60, and a
        // negative page omits limit and offset entirely.
        if (page >= 0) {
            params.put("limit", 20);
            params.put("offset", page * 20);
        }
        if (onlyGrid) {
            params.put("return_grid_only", true);
        }
        try {
            String base64Params = ParamsEncoder.toBase64(params);
            // The signed form is the literal "payload=" followed by the same encoded string placed
            // in the query map.
            String[] signedParams = {"payload=" + base64Params};
            HashMap<String, String> queryParams = new HashMap<>();
            queryParams.put("payload", base64Params);
            return retrofitBuilder.build(queryParams, signedParams).create(DestinationService.class).getDestinationContent();
        } catch (RetrofitError e) {
            int status;
            // Without a response, such as when the request never reached the server, there is no
            // status to report, so 500 is used.
            if (e.getResponse() == null) {
                status = 500;
            } else {
                Response response = e.getResponse();
                status = response.getStatus();
            }
            throw ApiExceptionFactory.getException(status, e.getMessage());
        }
    }

    /**
     * Text-based lookup: country, zone and city are placed as given, and unlike
     * requestDestinationDataBySection it sends no paging, section id or grid-only flag.
     */
    public final Single<DestinationSectionApiModel> getDestinationContentByText(boolean isRegion, String country,
            String zone, String city, String section, String userId) throws ApiException {
        HashMap<String, Object> params = new HashMap<>();
        params.put("platform", "app");
        params.put("section", section == null ? "" : section);
        params.put("country", country);
        params.put("zone", zone);
        params.put("city", city);
        params.put("is_region", isRegion);
        params.put("user_id", userId);
        try {
            String base64Params = ParamsEncoder.toBase64(params);
            String[] signedParams = {"payload=" + base64Params};
            HashMap<String, String> queryParams = new HashMap<>();
            queryParams.put("payload", base64Params);
            return retrofitBuilder.build(queryParams, signedParams).create(DestinationService.class).getDestinationContent();
        } catch (RetrofitError e) {
            int status;
            // Same status mapping as above: 500 when no HTTP response came back.
            if (e.getResponse() == null) {
                status = 500;
            } else {
                Response response = e.getResponse();
                status = response.getStatus();
            }
            throw ApiExceptionFactory.getException(status, e.getMessage());
        }
    }
}
