/*
 * Holds the POIs a user contributed and caches the whole object as JSON through CacheModel.
 * getFromCache rebuilds it from the entry setOnCache wrote under getCacheKey for the same url and
 * params, and marks it fromCache.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class UsersContributedPois extends ApiBaseResponse {

    /**
     * data is a bare array that maps to CONTRIBUTED_POIS.
     */
    public static class Response{
        @SerializedName("status")
        public String status = "";
        @SerializedName("code")
        public String code = "";
        @SerializedName("data")
        public List<FullPoi> CONTRIBUTED_POIS = new ArrayList<FullPoi>();
    }

    public boolean fromCache = false;
    /**
     * Unannotated; the field name already matches the JSON key response.
     */
    public Response response = new Response();

    public UsersContributedPois(){

    }


    @Override
    public Object getFromCache(Context mContext, String url, String[] params) {
        UsersContributedPois mGetPoi = new UsersContributedPois();
        CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext, url, params));
        // With empty CACHE_DATA the default instance is returned without parsing: an empty list
        // and fromCache false.
        if (mCacheModel.CACHE_DATA.length()>0) {
            mGetPoi = new Gson().fromJson(mCacheModel.CACHE_DATA, UsersContributedPois.class);
            mGetPoi.fromCache = true;
        }
        return mGetPoi;
    }

    @Override
    public void setOnCache(Context mContext, String url, String[] params, int protectedInCache) {
        CacheModel mCacheModel = new CacheModel();
        mCacheModel.CACHE_KEY = getCacheKey(mContext, url, params);
        mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp();
        // The JSON also includes fromCache, since Gson serializes every non-transient field.
        mCacheModel.CACHE_DATA = new Gson().toJson(this);
        mCacheModel.PROTECTED = protectedInCache;
        mCacheModel.save(mContext);
    }
}
