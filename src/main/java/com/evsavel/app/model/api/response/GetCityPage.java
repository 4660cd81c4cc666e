/*
 * Model of a city page response that round-trips through CacheModel as Gson JSON. setOnCache
 * serializes the whole object under the MD5 key from getCacheKey. getFromCache reads the entry
 * back and marks it fromCache. The data section bundles the location, counters, highlights,
 * per-category pictures, a trip list and a lodges identifier.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.DestinationCounters;
import com.evsavel.app.model.DestinationHighlights;
import com.evsavel.app.model.FullPicture;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.model.Location;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class GetCityPage extends ApiBaseResponse{
    public Response response = new Response();
    /**
     * Set to true only by getFromCache. Because setOnCache serializes this field as well, the
     * stored JSON carries whatever value it held when saved.
     */
    public Boolean fromCache = false;

    /**
     * Never returns null: when the entry's CACHE_DATA is empty, it returns a fresh instance whose
     * empty defaults are in place and whose fromCache is false. The requestURI and params must
     * match the ones used in setOnCache to hit the same key.
     */
    @Override
    public Object getFromCache(Context mContext, String requestURI, String[] params) {
        GetCityPage mGetCityPage = new GetCityPage();
        CacheModel mCacheModel = CacheModel.getByKey(mContext,getCacheKey(mContext,requestURI,params));

        if (mCacheModel.CACHE_DATA.length() > 0){
            mGetCityPage = new Gson().fromJson(mCacheModel.CACHE_DATA,GetCityPage.class);
            mGetCityPage.fromCache = true;
        }

        return mGetCityPage;
    }

    @Override
    public void setOnCache(Context mContext, String requestURI, String[] params,int protected_in_cache){

        CacheModel mCacheModel = new CacheModel();

        // The static getCacheKey is called through this, so the key does not depend on the
        // instance.
        mCacheModel.CACHE_KEY = this.getCacheKey(mContext,requestURI,params);
        mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp();
        mCacheModel.CACHE_DATA = new Gson().toJson(this);
        // The caller's protected_in_cache value is stored as-is.
        mCacheModel.PROTECTED = protected_in_cache;
        mCacheModel.save(mContext);
    }

    public class Response{

        @SerializedName("status")public String status = "";
        @SerializedName("code")public String code = "";

        @SerializedName("data")
        public GetCityPageData data = new GetCityPageData();

        public class GetCityPageData{

            @SerializedName("type") public String type = "";

            /**
             * The JSON keys "Location" and "Trips" are capitalized and must match the server
             * exactly.
             */
            @SerializedName("Location")
            public Location LOCATION = new Location();

            @SerializedName("destination_counters")
            public DestinationCounters DESTINATION_COUNTERS = new DestinationCounters();

            @SerializedName("destination_highlights")
            public DestinationHighlights DESTINATION_HIGHLIGHTS = new DestinationHighlights();

            @SerializedName("pictures")
            public Pictures PICTURES = new Pictures();

            @SerializedName("Trips")
            public List<FullTrip> TRIPS = new ArrayList<FullTrip>();


            @SerializedName("lodges_sid")
            public String LODGES_SID = "";
        }

        public class AllCategoriesContent{

            @SerializedName("tosee") public List<FullPoi> TOSEE = new ArrayList<FullPoi>();

            @SerializedName("do") public List<FullPoi> DO = new ArrayList<FullPoi>();

            @SerializedName("eat") public List<FullPoi> EAT = new ArrayList<FullPoi>();

            @SerializedName("sleep_all") public List<FullPoi> SLEEP_ALL = new ArrayList<FullPoi>();

            @SerializedName("pictures") public List<FullPicture> PICTURES = new ArrayList<FullPicture>();

        }

        /**
         * Pictures are keyed by category, and each entry wraps a single FullPicture under the key
         * "Picture".
         */
        public class Pictures{

            @SerializedName("all") public Picture ALL = new Picture();

            @SerializedName("tosee") public Picture TOSEEE = new Picture();

            @SerializedName("eat") public Picture EAT = new Picture();

            @SerializedName("sleep") public Picture SLEEP = new Picture();
        }

        public class Picture{

            @SerializedName("Picture") public FullPicture PICTURE = new FullPicture();
        }
    }
}
