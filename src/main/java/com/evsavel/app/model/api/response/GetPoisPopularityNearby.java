/*
 * Wraps a nearby-popularity reply holding a total, a list of FullPoi, a list of Picture and one
 * EvsavelEvent. It caches the reply as JSON under a key built from the base URL and parameters.
 * getFromCache returns the restored copy with fromCache set, or the empty default on a miss.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.EvsavelEvent;
import com.evsavel.app.model.Picture;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class GetPoisPopularityNearby extends ApiBaseResponse {

    @Override
    public Object getFromCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS) {

        GetPoisPopularityNearby mGetPoisPopularityNearby = new GetPoisPopularityNearby();

        CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext, BASE_URL, URL_PARAMETERS));


        if (mCacheModel.CACHE_DATA.length() > 0) {

            mGetPoisPopularityNearby = new Gson().fromJson(mCacheModel.CACHE_DATA, GetPoisPopularityNearby.class);
            mGetPoisPopularityNearby.fromCache = true;

        }

        return mGetPoisPopularityNearby;

    }

    @Override public void setOnCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS, int PROTECTED) {

        // An OutOfMemoryError while building the JSON or saving the entry is caught and printed,
        // and the call returns without rethrowing.
        try {

            CacheModel mCacheModel = new CacheModel();
            mCacheModel.CACHE_KEY = getCacheKey(mContext, BASE_URL, URL_PARAMETERS);
            mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp();
            mCacheModel.CACHE_DATA = new Gson().toJson(this);
            mCacheModel.PROTECTED = PROTECTED;
            mCacheModel.save(mContext);

        } catch (OutOfMemoryError e) {

            // Print stack trace
            e.printStackTrace();

        }

    }

    /**
     * A boxed Boolean, unlike the primitive flags in the other responses. It starts false, and
     * getFromCache sets it true after parsing.
     */
    public Boolean fromCache = false;

    public Response response = new Response();

    public class Response {

        @SerializedName("status")
        public String status = "";

        @SerializedName("code")
        public String code = "";

        @SerializedName("data")
        public PopularityNearby data = new PopularityNearby();

        /**
         * A non-static class nested inside Response that mirrors the data object. Its lists and
         * its event all start non-null.
         */
        public class PopularityNearby {

            @SerializedName("total")
            public int TOTAL = 0;

            @SerializedName("Pois")
            public List<FullPoi> POIS = new ArrayList<FullPoi>();

            @SerializedName("Pics")
            public List<Picture> PICS = new ArrayList<Picture>();

            @SerializedName("evsavel_event")
            public EvsavelEvent EVENT = new EvsavelEvent();

        }

    }

}
