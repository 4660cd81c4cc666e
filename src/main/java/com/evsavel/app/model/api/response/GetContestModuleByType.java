/*
 * Gson model of a contest module's configuration: a name, on and off dates, and a config value
 * holding images, header logos, more-info text, a list of screens with texts and two buttons each,
 * and main call-to-action styling. Image URLs come in four density variants, and
 * getForMyCurrentResolution picks one from the screen_type string resource. The whole object is
 * cached as JSON through CacheModel under getCacheKey.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.R;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class GetContestModuleByType extends ApiBaseResponse {

    @SerializedName("response") public Response response = new Response();

    public static class Response {

        @SerializedName("status")public String status = "";
        @SerializedName("code")public String code = "";

        @SerializedName("data")
        public Data data = new Data();
    }

    public static class Data {

        public String type = "";

        @SerializedName("name")public String name = "";

        @SerializedName("config_value")
        public ConfigValue config_value = new ConfigValue();

        @SerializedName("date_on")public String date_on = "";
        @SerializedName("date_off")public String date_off = "";

    }


    public static class ConfigValue{

        @SerializedName("counter")public String counter = "";

        @SerializedName("images")
        public Images images = new Images();

        /**
         * The JSON key is "headerLogos" in camel case, unlike the snake_case keys around it.
         */
        @SerializedName("headerLogos")
        public Images header_logos = new Images();

        @SerializedName("more_info")
        public MoreInfo more_info = new MoreInfo();

        /**
         * Each screen carries its own images, texts and two button definitions; the list defaults
         * to empty.
         */
        @SerializedName("screens")
        public List<ContestScreen> screens = new ArrayList<ContestScreen>();

        @SerializedName("main_cta_text")public String main_cta_text = "";
        @SerializedName("main_cta_action")public String main_cta_action = "";
        @SerializedName("main_cta_color")public String main_cta_color = "";
        @SerializedName("main_cta_bgcolor")public String main_cta_bgcolor = "";
    }


    public static class ContestScreen{

        @SerializedName("type")public String type = "";

        @SerializedName("images")
        public Images images = new Images();

        @SerializedName("texts")
        public List<Text> texts = new ArrayList<Text>();

        /**
         * patro_logos reuses the Images density set.
         */
        @SerializedName("patro_logos") public Images patro_logos = new Images();
        @SerializedName("patro_link") public String patro_link = "";

        @SerializedName("counter")public String counter = "";

        @SerializedName("button_1_text")public String button_1_text = "";
        @SerializedName("button_1_color")public String button_1_color = "";
        @SerializedName("button_1_bgcolor")public String button_1_bgcolor = "";
        @SerializedName("button_1_action")public String button_1_action = "";

        @SerializedName("button_2_text")public String button_2_text = "";
        @SerializedName("button_2_color")public String button_2_color = "";
        @SerializedName("button_2_bgcolor")public String button_2_bgcolor = "";
        @SerializedName("button_2_action")public String button_2_action = "";

        @SerializedName("title")public String title = "";

    }

    public static class Text{

        @SerializedName("title")public String title = "";
        @SerializedName("body")public String body = "";
    }

    public static class Images{

        @SerializedName("mdpi")public String mdpi = "";
        @SerializedName("hdpi")public String hdpi = "";
        @SerializedName("xhdpi")public String xhdpi = "";
        @SerializedName("xxhdpi")public String xxhdpi = "";

        /**
         * The screen_type resource string selects the variant: "ldpi" and "mdpi" share the mdpi
         * URL, any unrecognized value falls back to hdpi, and the result may be "" when that
         * variant was absent from the JSON.
         */
        public String getForMyCurrentResolution(Context mContext){
//            ldpi, mdpi, hdpi , xhdpi, xxhdpi

            String out = "";
            String screen_type = mContext.getString(R.string.screen_type);

            if (screen_type.equals("ldpi") || screen_type.equals("mdpi")) {
                Utilities.log("getForMyCurrentResolution mdpi");
                out = this.mdpi;
            } else if (screen_type.equals("hdpi")) {
                Utilities.log("getForMyCurrentResolution hdpi");
                out = this.hdpi;
            } else if (screen_type.equals("xhdpi")) {
                Utilities.log("getForMyCurrentResolution xhdpi");
                out = this.xhdpi;
            }else if (screen_type.equals("xxhdpi")) {
                Utilities.log("getForMyCurrentResolution xxhdpi");
                out = this.xxhdpi;
            }else{
                out = this.hdpi;
            }

            return out;
        }
    }


    public static class MoreInfo{

        @SerializedName("title")public String title = "";
        @SerializedName("body")public String body = "";

        @SerializedName("button_1_text")public String button_1_text = "";
        @SerializedName("button_1_color")public String button_1_color = "";
        @SerializedName("button_1_bgcolor")public String button_1_bgcolor = "";
        @SerializedName("button_1_action")public String button_1_action = "";

        @SerializedName("button_2_text")public String button_2_text = "";
        @SerializedName("button_2_color")public String button_2_color = "";
        @SerializedName("button_2_bgcolor")public String button_2_bgcolor = "";
        @SerializedName("button_2_action")public String button_2_action = "";
    }

    /**
     * Unlike the other cached responses, this class has no fromCache flag, so callers cannot tell
     * a cached result from a new default instance except by its empty fields.
     */
    @Override
    public Object getFromCache(Context mContext, String requestURI, String[] params) {
        GetContestModuleByType mGetContest = new GetContestModuleByType();
        CacheModel mCacheModel = CacheModel.getByKey(mContext,getCacheKey(mContext,requestURI,params));

        if (mCacheModel.CACHE_DATA.length() > 0){
            mGetContest = new Gson().fromJson(mCacheModel.CACHE_DATA,GetContestModuleByType.class);
        }

        return mGetContest;
    }

    @Override
    public void setOnCache(Context mContext, String requestURI, String[] params,int protected_in_cache){

        CacheModel mCacheModel = new CacheModel();

        // The key must be built from the same URI and params that getFromCache later receives.
        mCacheModel.CACHE_KEY = this.getCacheKey(mContext,requestURI,params);
        mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp();
        mCacheModel.CACHE_DATA = new Gson().toJson(this);
        mCacheModel.PROTECTED = protected_in_cache;
        mCacheModel.save(mContext);
    }
}
