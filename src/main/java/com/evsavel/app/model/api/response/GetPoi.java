package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.utilities.Utilities;

/**
 * The reply of /pois/get_poi and of the publish calls: the POI with its place, pictures and
 * experiences.
 */
public class GetPoi extends ApiBaseResponse {

    @Override
    public Object getFromCache(Context mContext, String url, String[] params) {
        GetPoi mGetPoi = new GetPoi();
        try {
            CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext, url, params));
            if (mCacheModel.CACHE_DATA.length() > 0) {
                mGetPoi = new Gson().fromJson(mCacheModel.CACHE_DATA, GetPoi.class);
                mGetPoi.fromCache = true;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return mGetPoi;
    }

    @Override
    public void setOnCache(Context mContext, String url, String[] params, int protectedInCache) {
        try {
            CacheModel mCacheModel = new CacheModel();
            mCacheModel.CACHE_KEY = getCacheKey(mContext, url, params);
            mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp();
            mCacheModel.CACHE_DATA = new Gson().toJson(this);
            mCacheModel.PROTECTED = protectedInCache;
            mCacheModel.save(mContext);
        } catch (OutOfMemoryError e) {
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
        public FullPoi POI = new FullPoi();
    }
}
