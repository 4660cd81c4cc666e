/*
 * Holds a list of nearby POIs from the API and caches the whole object as JSON in CacheModel.
 * setOnCache writes under the key getCacheKey returns for the url and params. getFromCache reads
 * that key back and marks the result fromCache. Only the save path catches OutOfMemoryError.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class PoisPopularityNearby extends ApiBaseResponse {

    public class Response {
        @SerializedName("status")
        public String status = "";
        @SerializedName("code")
        public String code = "";

        @SerializedName("data")
        public Data DATA = new Data();
    }
    public static class Data{

        @SerializedName("Pois")
        public List<FullPoi> NEARBY_POIS = new ArrayList<FullPoi>();

        public Data(){
        }

    }

    public boolean fromCache = false;
    public Response response = new Response();

    public PoisPopularityNearby(){

    }


    @Override
    public Object getFromCache(Context mContext, String url, String[] params) {
        PoisPopularityNearby mGetPoi = new PoisPopularityNearby();
        CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext, url, params));
        // Empty CACHE_DATA means no stored entry, so the default instance is returned: an empty
        // POI list and fromCache false.
        if (mCacheModel.CACHE_DATA.length()>0) {
            mGetPoi = new Gson().fromJson(mCacheModel.CACHE_DATA, PoisPopularityNearby.class);
            mGetPoi.fromCache = true;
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
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }
    }
}
