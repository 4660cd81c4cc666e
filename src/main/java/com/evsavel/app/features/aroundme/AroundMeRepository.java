package com.evsavel.app.features.aroundme;

import com.evsavel.app.base.repository.BaseRepository;
import com.evsavel.app.model.GetBestDistanceByGeo;
import com.evsavel.app.model.PoiMapViewModel;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.requests.controller.AroundMeController;

import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * The repository of the around-me screens: the distances to search within at a place and the
 * places found within one of them. Each call blocks, so run it off the main thread; it answers
 * null when offline or when the request fails. DestinationMapActivityModule also provides one to
 * its graph, which asks it for nothing.
 */
public class AroundMeRepository extends BaseRepository {

    @Inject
    public AroundMeRepository() {
    }

    public GetBestDistanceByGeo getBestDistance(String latitude, String longitude) {
        if (!haveInternetConnection()) {
            return null;
        }
        try {
            return controller("latitude=" + latitude, "longitude=" + longitude).getBestDistance();
        } catch (RetrofitError e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<PoiMapViewModel> getPois(String distance, String latitude, String longitude, int page) {
        if (!haveInternetConnection()) {
            return null;
        }
        try {
            return controller("distance=" + distance, "latitude=" + latitude, "longitude=" + longitude,
                    "page=" + page).getPois();
        } catch (RetrofitError e) {
            e.printStackTrace();
            return null;
        }
    }

    private AroundMeController controller(String... params) {
        return RetrofitUtils.createAdapterForApiV2(context, params).create(AroundMeController.class);
    }
}
