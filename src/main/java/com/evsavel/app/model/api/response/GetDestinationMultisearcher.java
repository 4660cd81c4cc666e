/*
 * Model of a destination search response: a list of results, each with an id, value, info, URI,
 * type, icon and media, all defaulting to "". The response is cached as Gson JSON in CacheModel.
 * setOnCache writes the whole object under getCacheKey, and getFromCache reads it back with
 * fromCache set.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class GetDestinationMultisearcher extends ApiBaseResponse{

    public boolean fromCache = false;

    public Response response = new Response();

    public class Response{
        @SerializedName("status")public String status = "";
        @SerializedName("code")public String code = "";

        @SerializedName("data")
        public List<DestinationMultisearcherResult> data = new ArrayList<DestinationMultisearcherResult>();

    }

    /**
     * A single result. The icon and media values are kept as plain strings, exactly as the server
     * sends them.
     */
    public class DestinationMultisearcherResult{

        @SerializedName("id")
        public String ID = "";

        @SerializedName("value")
        public String VALUE = "";

        @SerializedName("info")
        public String INFO = "";

        @SerializedName("uri")
        public String URI = "";

        @SerializedName("type")
        public String TYPE = "";

        @SerializedName("icon")
        public String ICON = "";

        @SerializedName("media")
        public String MEDIA = "";

    }


    /**
     * Returns an empty result list, not null, when the key has no stored data; only a real hit
     * sets fromCache.
     */
    @Override
    public Object getFromCache(Context mContext, String requestURI, String[] params) {
        GetDestinationMultisearcher mGetDestinationMultisearcher = new GetDestinationMultisearcher();
        CacheModel mCacheModel = CacheModel.getByKey(mContext,getCacheKey(mContext,requestURI,params));

        if (mCacheModel.CACHE_DATA.length() > 0){
            mGetDestinationMultisearcher = new Gson().fromJson(mCacheModel.CACHE_DATA,GetDestinationMultisearcher.class);
            mGetDestinationMultisearcher.fromCache = true;
        }

        return mGetDestinationMultisearcher;
    }

    /**
     * Saving serializes fromCache too. A hit that is saved again therefore stores true, which
     * getFromCache would set anyway.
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
