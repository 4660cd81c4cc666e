/*
 * Holds a reply whose data is a list of InspiratorHomeTripElement items, and stores or restores it
 * as JSON in the local cache under a key built from the base URL and parameters. On a miss or on
 * any exception, getFromCache returns null instead of an empty instance, so callers must
 * null-check before reading response.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.InspiratorHomeTripElement;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class GetInspiratorHome extends ApiBaseResponse {

    @Override
    public Object getFromCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS) {

        GetInspiratorHome mGetInspiratorHome = new GetInspiratorHome();

        // Any exception from the cache lookup or from Gson parsing is swallowed and reported as a
        // null result, the same as an empty cache entry.
        try {

            CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext, BASE_URL, URL_PARAMETERS));

            if (mCacheModel.CACHE_DATA.length() > 0) {

                mGetInspiratorHome = new Gson().fromJson(mCacheModel.CACHE_DATA, GetInspiratorHome.class);
                mGetInspiratorHome.fromCache = true;

                return mGetInspiratorHome;

            } else {
                return null;
            }

        } catch(Exception ex) {
            return null;
        }

    }

    @Override public void setOnCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS, int PROTECTED) {

        CacheModel mCacheModel = new CacheModel();
        mCacheModel.CACHE_KEY = getCacheKey(mContext, BASE_URL, URL_PARAMETERS);
        mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp();
        // The whole instance is serialized, including fromCache, and getFromCache forces that flag
        // to true after reading the copy back.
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
        public List<InspiratorHomeTripElement> data = new ArrayList<InspiratorHomeTripElement>();

    }
}
