/*
 * Holds a picture listing reply, a total count plus a list of FullPicture items, and moves it to
 * and from the local cache as JSON under a key from the base URL and parameters. getFromCache
 * marks restored copies with fromCache. A miss returns the empty default instance, whose flag
 * stays false.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.FullPicture;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class GetPoiPictures extends ApiBaseResponse {

    @Override
    public Object getFromCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS) {

        GetPoiPictures mGetPicturesPoi = new GetPoiPictures();

        CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext, BASE_URL, URL_PARAMETERS));


        // An empty stored string is the miss case. The flag then lets callers tell restored data
        // apart from an empty default.
        if (mCacheModel.CACHE_DATA.length() > 0) {

            mGetPicturesPoi = new Gson().fromJson(mCacheModel.CACHE_DATA, GetPoiPictures.class);
            mGetPicturesPoi.fromCache = true;

        }

        return mGetPicturesPoi;

    }

    @Override public void setOnCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS, int PROTECTED) {

        CacheModel mCacheModel = new CacheModel();
        mCacheModel.CACHE_KEY = getCacheKey(mContext, BASE_URL, URL_PARAMETERS);
        mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp();
        mCacheModel.CACHE_DATA = new Gson().toJson(this);
        mCacheModel.PROTECTED = PROTECTED;
        mCacheModel.save(mContext);

    }

    public boolean fromCache = false;

    public Response response = new Response();


    public class Response {

        @SerializedName("status")
        public String status = "";

        @SerializedName("code")
        public String code = "";

        @SerializedName("data")
        public Data DATA = new Data();
    }


    public static class Data {
        /**
         * TOTAL comes from the reply and is not tied by this code to the size of PICTURES.
         */
        @SerializedName("total")
        public int TOTAL = 0;

        @SerializedName("Pictures")
        public List<FullPicture> PICTURES = new ArrayList<FullPicture>();

    }
}
