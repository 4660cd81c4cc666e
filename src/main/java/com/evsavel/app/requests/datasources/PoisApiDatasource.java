package com.evsavel.app.requests.datasources;

import android.content.Context;

import com.evsavel.app.model.apiresults.GetPoi;
import com.evsavel.app.model.apiresults.GetUserPoisResult;
import com.evsavel.app.model.apiresults.PoisCreateDraft;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.requests.controller.PoisController;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.RetrofitError;
import unnamed.ApiException;

/**
 * The places calls of the v2 API: a user's places, drafts, fast publishing and ratings.
 */
public class PoisApiDatasource {

    private final Context context;

    @Inject
    public PoisApiDatasource(@Named("ApplicationContext") Context context) {
        this.context = context;
    }

    public ArrayList<GetUserPoisResult> getUserPois(String userId, int page) throws ApiException {
        try {
            return controller("user_id=" + userId, "page=" + page).getUserPois();
        } catch (RetrofitError e) {
            throw new ApiException(e.getMessage());
        }
    }

    public PoisCreateDraft getPoisCreateDraft(String userId, int poiId, int cityId) {
        return controller("user_id=" + userId, "poi_id=" + poiId, "city_id=" + cityId).createDraft();
    }

    public GetPoi publishPoiFast(String draftId, String name, String address, String categoryGroup,
                                 String description, String latitude, String longitude, boolean publish) {
        return controller("draft_id=" + draftId, "name=" + name, "address=" + address,
                "category_group=" + categoryGroup, "description=" + description, "latitude=" + latitude,
                "longitude=" + longitude, "publish=" + publish).publishPoiFast();
    }

    public GetPoi publishPoiFast(String draftId, String name, String address, String categoryGroup,
                                 String description, double latitude, double longitude, boolean publish) {
        return publishPoiFast(draftId, name, address, categoryGroup, description, String.valueOf(latitude),
                String.valueOf(longitude), publish);
    }

    public void ratingPoi(long poiId, long userId, long rating) {
        controller("poi_id=" + poiId, "user_id=" + userId, "rating=" + rating).ratingPoi();
    }

    private PoisController controller(String... params) {
        return RetrofitUtils.createAdapterForApiV2(context, params).create(PoisController.class);
    }
}
