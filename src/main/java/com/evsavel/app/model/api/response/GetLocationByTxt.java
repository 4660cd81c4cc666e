/*
 * Wraps a reply whose data is a single Location, and saves or restores the whole object as JSON in
 * the local cache under a key derived from the base URL and parameters.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.Location;
import com.evsavel.app.utilities.Utilities;

public class GetLocationByTxt extends ApiBaseResponse {

    @Override public Object getFromCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS) {

        GetLocationByTxt mGetLocations = new GetLocationByTxt();

        CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext, BASE_URL, URL_PARAMETERS));


        // On an empty cache entry, the new default instance with empty fields is returned rather
        // than null. This class has no fromCache flag, so a miss and a restored copy differ only
        // in content.
        if (mCacheModel.CACHE_DATA.length() > 0) {

            mGetLocations = new Gson().fromJson(mCacheModel.CACHE_DATA, GetLocationByTxt.class);

        }

        return mGetLocations;

    }

    @Override public void setOnCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS, int PROTECTED) {

        CacheModel mCacheModel = new CacheModel();
        mCacheModel.CACHE_KEY = getCacheKey(mContext, BASE_URL, URL_PARAMETERS);
        mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp();
        // Serializing this stores the status, the code and the Location together, so a later
        // getFromCache with the same URL and parameters rebuilds all of them.
        mCacheModel.CACHE_DATA = new Gson().toJson(this);
        mCacheModel.PROTECTED = PROTECTED;
        mCacheModel.save(mContext);

    }

    @SerializedName("response")
    public Response response = new Response();


    public static class Response {

        @SerializedName("status")
        public String status = "";

        @SerializedName("code")
        public String code = "";

        @SerializedName("data")
        public Location data = new Location();

    }
}
