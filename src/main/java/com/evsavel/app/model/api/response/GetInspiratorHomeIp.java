/*
 * Maps a deeply nested JSON reply, response.data.destinations.ip.Elements. Each element wrapper
 * holds an Element with id, type, picture hash, order, name and a nested Object carrying a
 * Location list. Instances are cached as JSON under a key built from the base URL and parameters.
 * getFromCache returns null when the stored data is empty and a flagged copy otherwise.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.Location;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class GetInspiratorHomeIp extends ApiBaseResponse {

    @Override
    public Object getFromCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS) {

        GetInspiratorHomeIp mGetInspiratorHome = new GetInspiratorHomeIp();

        CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext, BASE_URL, URL_PARAMETERS));


        // Empty CACHE_DATA means nothing usable was stored for this key, so the pre-built instance
        // is discarded and null is returned instead.
        if (mCacheModel.CACHE_DATA.length() > 0) {

            mGetInspiratorHome = new Gson().fromJson(mCacheModel.CACHE_DATA, GetInspiratorHomeIp.class);
            mGetInspiratorHome.fromCache = true;

        } else {
            mGetInspiratorHome = null;
        }

        return mGetInspiratorHome;

    }

    @Override public void setOnCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS, int PROTECTED) {

        CacheModel mCacheModel = new CacheModel();
        mCacheModel.CACHE_KEY = getCacheKey(mContext, BASE_URL, URL_PARAMETERS);
        mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp();
        mCacheModel.CACHE_DATA = new Gson().toJson(this);
        mCacheModel.PROTECTED = PROTECTED;
        mCacheModel.save(mContext);

    }

    public Response response = new Response();

    public boolean fromCache = false;


    public class Response {

        @SerializedName("status")
        public String status = "";

        @SerializedName("code")
        public String code = "";

        @SerializedName("data")
        public Data DATA = new Data();

    }

    /**
     * Each static nested class mirrors one JSON level. Every field starts non-null, so a level
     * whose key Gson does not find keeps an empty object or list as its default rather than null.
     */
    public static class Data {
        //destinations
        @SerializedName("destinations")
        public Destinations DESTINATIONS = new Destinations();
    }

    public static class Destinations {
        //ip
        @SerializedName("ip")
        public Ip IP = new Ip();
    }

    public static class Ip {
        //Elements
        @SerializedName("Elements")
        public List<ElementObj> ELEMENTS = new ArrayList<ElementObj>();
    }

    /**
     * The extra wrapper matches JSON in which each entry of Elements is an object holding a single
     * Element key.
     */
    public static class ElementObj {
        //Element
        @SerializedName("Element")
        public Element ELEMENT = new Element();
    }

    public static class Element {
        @SerializedName("id")
        public int ID = 0;

        @SerializedName("type")
        public String TYPE = "";

        @SerializedName("picture_hashcode")
        public String PICTURE_HASHCODE = "";

        @SerializedName("order")
        public int ORDER = 0;

        @SerializedName("name")
        public String NAME = "";

        /**
         * The JSON key here is the capitalised "Object", and its Location list is the element's
         * payload.
         */
        @SerializedName("Object")
        public MnObject OBJECT = new MnObject();

    }

    public static class MnObject {
        @SerializedName("Location")
        public List<Location> location = new ArrayList<Location>();
    }

}
