/*
 * Maps a user's trip list from JSON with Gson and stores or restores the whole object as JSON
 * through CacheModel. setOnCache serializes this instance under the key from getCacheKey.
 * getFromCache reads the entry for the same url and params, parses it back and marks it fromCache.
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

public class GetUserTripsV2 extends ApiBaseResponse {

    public static class Data{
        @SerializedName("Trips")
        public List<FullTrip> trips = new ArrayList<FullTrip>();
    }

    public class Response{
        @SerializedName("status")
        public String status;
        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public Data data = new Data();
    }

    @SerializedName("response")
    public Response response = new Response();
    /**
     * Set only by getFromCache after a parse. As a plain field, Gson also writes it into the
     * cached JSON.
     */
    public boolean fromCache = false;

    public GetUserTripsV2(){

    }


    @Override
    public Object getFromCache(Context mContext, String url, String[] params) {
        GetUserTripsV2 mGetUserTripsV2 = new GetUserTripsV2();
        CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext, url, params));
        // An empty CACHE_DATA means nothing is stored, so the default instance is returned: an
        // empty trip list and fromCache false.
        if (mCacheModel.CACHE_DATA.length()>0) {
            mGetUserTripsV2 = new Gson().fromJson(mCacheModel.CACHE_DATA, GetUserTripsV2.class);
            mGetUserTripsV2.fromCache = true;
        }
        return mGetUserTripsV2;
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
