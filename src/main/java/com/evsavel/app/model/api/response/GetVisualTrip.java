/*
 * Wraps a VisualFullTrip from the API and persists the whole object as JSON in CacheModel. Both
 * cache methods catch OutOfMemoryError, because serializing or parsing a large trip can run out of
 * memory. When that happens, the load side still returns an empty but non-null structure.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.VisualFullTrip;
import com.evsavel.app.utilities.Utilities;

public class GetVisualTrip extends ApiBaseResponse {


    public class Response{
        @SerializedName("status")
        public String status = "";
        @SerializedName("code")
        public String code = "";
        @SerializedName("data")
        public VisualFullTrip data = new VisualFullTrip();
    }

    @SerializedName("response")
    public Response response = new Response();
    /**
     * True only for instances parsed from cached JSON in getFromCache.
     */
    public boolean fromCache = false;

    public GetVisualTrip(){

    }


    @Override
    public Object getFromCache(Context mContext, String url, String[] params) {
        GetVisualTrip mData;
        try {
            mData = new GetVisualTrip();
            CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext, url, params));
            if (mCacheModel.CACHE_DATA.length() > 0) {
                mData = new Gson().fromJson(mCacheModel.CACHE_DATA, GetVisualTrip.class);
                mData.fromCache = true;
            }
        }catch(OutOfMemoryError t){
            t.printStackTrace();

            mData = new GetVisualTrip();
            mData.response = new Response();
            mData.response.data = new VisualFullTrip();
        }
        return mData;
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
        }catch(OutOfMemoryError t){
            t.printStackTrace();
        }
    }



}
