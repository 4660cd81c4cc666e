/*
 * Holds the trips for a POI and caches the whole object as JSON in CacheModel. setOnCache saves it
 * under getCacheKey for the url and params. getFromCache parses that entry back and flags it
 * fromCache.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class StoreTripsForPoi extends ApiBaseResponse {

    public class Response{
        @SerializedName("status")
        public String status = "";
        @SerializedName("code")
        public String code = "";
        /**
         * The data array maps straight to TRIPS, with no wrapping object.
         */
        @SerializedName("data")
        public List<FullTrip> TRIPS = new ArrayList<FullTrip>();
    }

    public boolean fromCache = false;
    /**
     * Unannotated; Gson uses the field name, which matches the key response.
     */
    public Response response = new Response();

    public StoreTripsForPoi(){

    }


    @Override
    public Object getFromCache(Context mContext, String url, String[] params) {
        StoreTripsForPoi mGetPoi = new StoreTripsForPoi();
        CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext, url, params));
        // Empty CACHE_DATA means no entry, so the fresh instance is returned: an empty TRIPS list
        // and fromCache false.
        if (mCacheModel.CACHE_DATA.length()>0) {
            mGetPoi = new Gson().fromJson(mCacheModel.CACHE_DATA, StoreTripsForPoi.class);
            mGetPoi.fromCache = true;
        }
        return mGetPoi;
    }

    @Override
    public void setOnCache(Context mContext, String url, String[] params, int protectedInCache) {
        CacheModel mCacheModel = new CacheModel();
        mCacheModel.CACHE_KEY = getCacheKey(mContext, url, params);
        mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp();
        mCacheModel.CACHE_DATA = new Gson().toJson(this);
        mCacheModel.PROTECTED = protectedInCache;
        mCacheModel.save(mContext);
    }
}
