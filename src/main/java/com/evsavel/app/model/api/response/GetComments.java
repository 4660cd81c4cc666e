/*
 * Model of a comments response, with a comment list and a total count, that is cached as Gson JSON
 * in CacheModel. setOnCache stores the whole object under getCacheKey(requestURI, params).
 * getFromCache rebuilds it from that key and flags it fromCache.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.FullComment;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class GetComments extends ApiBaseResponse{

    public boolean fromCache = false;

    public Response response = new Response();

    public class Response{

        @SerializedName("status")public String status = "";
        @SerializedName("code")public String code = "";

        @SerializedName("data")
        public Data data = new Data();

    }

    public class Data{
        @SerializedName("Comments")
        public List<FullComment> COMMENTS = new ArrayList<FullComment>();

        /**
         * Server-side total, which can differ from COMMENTS.size() when only one page is returned;
         * it defaults to 0.
         */
        @SerializedName("total")
        public int TOTAL = 0;
    }



    /**
     * Returns an empty default instance, not null, when no cached data exists under the key.
     */
    @Override
    public Object getFromCache(Context mContext, String requestURI, String[] params) {
        GetComments mGetComments = new GetComments();
        CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext,requestURI,params));

        if (mCacheModel.CACHE_DATA.length() > 0){
            mGetComments = new Gson().fromJson(mCacheModel.CACHE_DATA,GetComments.class);
            mGetComments.fromCache = true;
        }

        return mGetComments;
    }

    /**
     * The entry is saved with the current timestamp and overwrites by key.
     */
    @Override
    public void setOnCache(Context mContext, String requestURI, String[] params, int protected_in_cache){

        CacheModel mCacheModel = new CacheModel();

        mCacheModel.CACHE_KEY = this.getCacheKey(mContext,requestURI,params);
        mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp();
        mCacheModel.CACHE_DATA = new Gson().toJson(this);
        mCacheModel.PROTECTED = protected_in_cache;
        mCacheModel.save(mContext);
    }
}
