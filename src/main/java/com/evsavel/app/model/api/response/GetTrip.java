/*
 * Wraps a reply whose data is a FullTrip and stores or restores it as JSON in the local cache
 * under a key from the base URL and parameters, flagging restored copies with fromCache. Both
 * directions catch OutOfMemoryError and print it rather than failing.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.utilities.Utilities;

public class GetTrip extends ApiBaseResponse {

    @Override
    public Object getFromCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS) {

        GetTrip mGetTrip = new GetTrip();

        // If an OutOfMemoryError occurs during lookup or parsing, it is printed and the method
        // falls through to return mGetTrip. That is still the empty default when parsing did not
        // finish.
        try {

            CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext, BASE_URL, URL_PARAMETERS));

            if (mCacheModel.CACHE_DATA.length() > 0) {

                mGetTrip = new Gson().fromJson(mCacheModel.CACHE_DATA, GetTrip.class);
                mGetTrip.fromCache = true;

            }

        } catch (OutOfMemoryError e) {

            // Print
            e.printStackTrace();

        }

        return mGetTrip;

    }

    @Override public void setOnCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS, int PROTECTED) {

        // An OutOfMemoryError while serializing or saving is printed, and the call returns without
        // rethrowing.
        try {

            CacheModel mCacheModel = new CacheModel();
            mCacheModel.CACHE_KEY = getCacheKey(mContext, BASE_URL, URL_PARAMETERS);
            mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp();
            mCacheModel.CACHE_DATA = new Gson().toJson(this);
            mCacheModel.PROTECTED = PROTECTED;
            mCacheModel.save(mContext);

        } catch (OutOfMemoryError e) {

            // Print
            e.printStackTrace();

        }


    }

    @SerializedName("response")
    public Response response = new Response();

    public boolean fromCache = false;

    public class Response {

        @SerializedName("status")
        public String status = "";

        @SerializedName("code")
        public String code = "";

        @SerializedName("data")
        public FullTrip data = new FullTrip();
    }
}
