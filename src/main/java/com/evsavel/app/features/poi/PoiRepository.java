/*
 * Fetches POI data. getPoi2 works offline from a saved list item or the JSON cache; online it
 * calls the API for the POI, then for the likes on its comments, and merges both through
 * PoiMapper. getPoiExperiences2 pages through a POI's experiences over API v2, and reportPoi2
 * sends a report only when online.
 */
package com.evsavel.app.features.poi;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.evsavel.app.base.repository.BaseRepository;
import com.evsavel.app.base.repository.datasource.ListsDataSource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.NewPoi;
import com.evsavel.app.model.Poi;
import com.evsavel.app.model.apiresults.PoisGetLikes;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.requests.RepositoryRequest;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.requests.controller.PoisController;

import java.io.StringReader;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

import unnamed.AccountException;
import unnamed.ApiErrors;
import unnamed.CacheEntry;
import unnamed.ExperiencesException;
import unnamed.ListUtils;

public class PoiRepository extends BaseRepository {
    @Inject
    PoiMapper poiMapper;

    @Inject ListsDataSource listsDataSource;
    @Inject UserAccountsRepository userAccountsRepository;

    @Inject
    public PoiRepository() {}

    /**
     * Offline, a saved list item keyed by the first extra parameter wins over the cache entry, and
     * a missing entry yields null; online, a RetrofitError also leaves the result null, so callers
     * must handle null.
     */
    public Poi getPoi2(RepositoryRequest input) {
        Poi result = null;

        CacheEntry cacheEntry = new CacheEntry(context, input.cacheNameKey, input.cacheParamsKey);

        if (!haveInternetConnection()) {
            final ListGenericItem cachedPoi = listsDataSource.getListItem(input.extraParams[0]);
            result = cachedPoi == null ? parseCachedPoi(cacheEntry) : poiMapper.toPoiFromItem(cachedPoi);
        } else {
            try {
                NewPoi newPoi = ((PoisController)input.controller).getPoi();
                PoisGetLikes likes = getPoiLikes(newPoi);
                result = poiMapper.toPoi(newPoi, likes.response.likes);
            } catch (RetrofitError e) {
            }
        }

        return result;
    }

    public ArrayList<NewPoi.Comment> getPoiExperiences2(String poiId, int page) throws ExperiencesException {
        ArrayList<NewPoi.Comment> result;
        // For example, poiId 42 and page 2 send poi_id=42 and page=2.
        final String[] extraParams = {"poi_id=" + poiId, "page=" + page};

        try {
            RestAdapter adapterForApiV2 = RetrofitUtils.createAdapterForApiV2(context, extraParams);

            result = adapterForApiV2.create(PoisController.class).getPoiExperiences();
        } catch (RetrofitError e) {
            // A RetrofitError with no HTTP response, such as a network failure, is treated as
            // status 500 before ApiErrors builds the thrown exception.
            throw ApiErrors.createException(e.getResponse() == null ? 500 : e.getResponse().getStatus(),e.getMessage());
        }

        return result;
    }

    private PoisGetLikes getPoiLikes(NewPoi newPoi) {
        ArrayList<String> userPoisIds = new ArrayList<String>();
        // Each comment yields an authorId-poiId pair joined with commas; authors u1 and u2 on POI
        // 7 give user_poi_pairs=u1-7,u2-7.
        for (NewPoi.Comment item : newPoi.comments.comments) {
            userPoisIds.add(item.user.id + "-" + newPoi.poi.id);
        }
        PoisGetLikes likes;

        String formattedIds = ListUtils.join(userPoisIds, ",");

        // With no stored user, getCurrentUserId returns an empty string, so user_id is sent empty.
        final String[] params = { "user_id=" + getCurrentUserId(), "user_poi_pairs=" + formattedIds };

        RestAdapter adapterForApiV1 = RetrofitUtils.createAdapterForApiV1(context, params);

        likes = adapterForApiV1.create(PoisController.class).getLikes();
        return likes;
    }

    private Poi parseCachedPoi(CacheEntry cacheEntry) {
        Poi result = null;

        // Lenient reading accepts cached JSON that strict Gson parsing would reject.
        if (cacheEntry.exists()) {
            JsonReader jsonReader = new JsonReader(new StringReader(cacheEntry.read()));
            jsonReader.setLenient(true);
            Gson gson = new Gson();

            result = gson.fromJson(jsonReader, Poi.class);
        }

        return result;
    }

    private String getCurrentUserId() {
        String userId = "";
        try {
            GetUserData user = userAccountsRepository.getStoredUser();
            userId = user.user.id;
        } catch (AccountException e) {
        }
        return userId;
    }

    public Boolean reportPoi2(RepositoryRequest input) {
        Boolean result = false;
        // Returns false offline without calling the controller; online it returns true once
        // reportPoi returns, and an exception from that call propagates.
        if (haveInternetConnection()) {
            ((PoisController)input.controller).reportPoi();
            result = true;
        }
        return result;
    }

}
