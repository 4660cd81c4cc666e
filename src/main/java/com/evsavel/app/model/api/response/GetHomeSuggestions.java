/*
 * Wraps a reply whose data array is a list of Location objects, and saves or restores the whole
 * object as JSON in the local cache. setOnCache serializes this instance under a key built from
 * the base URL and parameters. getFromCache rebuilds it from the same key and flags the copy with
 * fromCache.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.Location;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class GetHomeSuggestions extends ApiBaseResponse {

    @Override public Object getFromCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS) {

        GetHomeSuggestions mGetLocations = new GetHomeSuggestions();

        CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext, BASE_URL, URL_PARAMETERS));


        // An empty CACHE_DATA counts as a miss. The method then returns the fresh default instance
        // rather than null, with fromCache still false, so the caller gets an object whether or
        // not anything was stored.
        if (mCacheModel.CACHE_DATA.length() > 0) {

            mGetLocations = new Gson().fromJson(mCacheModel.CACHE_DATA, GetHomeSuggestions.class);
            mGetLocations.fromCache = true;

        }

        return mGetLocations;

    }

    @Override public void setOnCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS, int PROTECTED) {

        CacheModel mCacheModel = new CacheModel();
        mCacheModel.CACHE_KEY = getCacheKey(mContext, BASE_URL, URL_PARAMETERS);
        mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp();
        mCacheModel.CACHE_DATA = new Gson().toJson(this);
        mCacheModel.PROTECTED = PROTECTED;
        mCacheModel.save(mContext);

    }


    public Response response = new Response();

    public boolean fromCache = false;



    public class Response {

        @SerializedName("status")
        public String status = "";

        @SerializedName("code")
        public String code = "";

        @SerializedName("data")
        public List<Location> LOCATIONS = new ArrayList<Location>();

    }
}
