/*
 * Wraps a reply whose data is a single FullPicture, caches the whole object as JSON under a key
 * built from the base URL and parameters, and restores it from the same key.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.FullPicture;
import com.evsavel.app.utilities.Utilities;

public class GetPictureById extends ApiBaseResponse {

    @Override
    public Object getFromCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS) {

        GetPictureById mGetPicturesPoi = new GetPictureById();

        CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext, BASE_URL, URL_PARAMETERS));

        // On an empty entry, the fresh default instance is returned rather than null. There is no
        // fromCache flag, so a restored object and a miss can be told apart only by their content.
        if (mCacheModel.CACHE_DATA.length() > 0) {
            mGetPicturesPoi = new Gson().fromJson(mCacheModel.CACHE_DATA, GetPictureById.class);
        }

        return mGetPicturesPoi;

    }

    @Override public void setOnCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS, int PROTECTED) {

        CacheModel mCacheModel = new CacheModel();
        mCacheModel.CACHE_KEY = getCacheKey(mContext, BASE_URL, URL_PARAMETERS);
        mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp();
        // Serializing this keeps the picture, status and code together in one cache string.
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
        public FullPicture data = new FullPicture();
    }
}
