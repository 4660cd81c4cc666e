/*
 * Describes a contest configuration as Gson-mapped static nested classes: Response holds Data,
 * whose ConfigValue carries images, header logos, a more-info panel, a list of screens and
 * call-to-action fields. Every string starts as "" and every nested object and list is pre-built,
 * so a key absent from the JSON leaves a usable default instead of null. Images resolves one URL
 * per screen density, and the cache overrides keep no copy.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.R;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class GetViralContestData extends ApiBaseResponse {

    /**
     * Holds one URL per density bucket. The same type serves images, patro_logos and header_logos.
     */
    public static class Images{

        @SerializedName("mdpi")
        public String mdpi = "";

        @SerializedName("hdpi")
        public String hdpi = "";

        @SerializedName("xhdpi")
        public String xhdpi = "";

        @SerializedName("xxhdpi")
        public String xxhdpi = "";

        /**
         * Picks the URL for the screen_type string resource. ldpi and mdpi both give mdpi, while
         * hdpi, xhdpi and xxhdpi each give their own field. Any other value, such as xxxhdpi,
         * keeps the hdpi default. The result can be "" when the server sent nothing for that
         * bucket.
         */
        public String getForMyCurrentResolution(Context mContext){
            String myDpi = hdpi;

            String type = mContext.getString(R.string.screen_type);

            // ldpi has no field of its own, so it shares the mdpi image.
            if (type.equals("ldpi") || type.equals("mdpi")){
                Utilities.log("getForMyCurrentResolution mdpi");
                myDpi = mdpi;
            }else if (type.equals("hdpi")){
                Utilities.log("getForMyCurrentResolution hdpi");
                myDpi = hdpi;
            }else if (type.equals("xhdpi")){
                Utilities.log("getForMyCurrentResolution xhdpi");
                myDpi = xhdpi;
            }else if (type.equals("xxhdpi")){
                Utilities.log("getForMyCurrentResolution xxhdpi");
                myDpi = xxhdpi;
            }

            return myDpi;
        }
    }

    public static class Text{

        @SerializedName("title")
        public String title = "";

        @SerializedName("body")
        public String body = "";

    }

    /**
     * One page of the contest flow: a type tag, images, a list of title/body texts, patro_logos
     * and patro_link, share texts, and two buttons. Each button is given by its text, text color,
     * background color and action string.
     */
    public static class ContestScreen {

        @SerializedName("type")
        public String type = "";

        @SerializedName("images")
        public Images images = new Images();

        @SerializedName("texts")
        public List<Text> texts = new ArrayList<Text>();

        @SerializedName("patro_logos")
        public Images patro_logos = new Images();

        @SerializedName("patro_link")
        public String patro_link = "";

        @SerializedName("share_text")
        public String share_text = "";

        @SerializedName("share_title")
        public String share_title = "";

        @SerializedName("share_button_text")
        public String share_button_text = "";

        @SerializedName("button_1_text")
        public String button_1_text = "";

        @SerializedName("button_1_color")
        public String button_1_color = "";

        @SerializedName("button_1_bgcolor")
        public String button_1_bgcolor = "";

        @SerializedName("button_1_action")
        public String button_1_action = "";

        @SerializedName("button_2_text")
        public String button_2_text = "";

        @SerializedName("button_2_color")
        public String button_2_color = "";

        @SerializedName("button_2_bgcolor")
        public String button_2_bgcolor = "";

        @SerializedName("button_2_action")
        public String button_2_action = "";

        @SerializedName("title")
        public String title = "";

        @SerializedName("finish_date")
        public String finish_date = "";

    }

    /**
     * A panel with a title, a body and the same two-button layout as ContestScreen.
     */
    public static class MoreInfo{

        @SerializedName("title")
        public String title = "";

        @SerializedName("body")
        public String body = "";

        @SerializedName("button_1_text")
        public String button_1_text = "";

        @SerializedName("button_1_color")
        public String button_1_color = "";

        @SerializedName("button_1_bgcolor")
        public String button_1_bgcolor = "";

        @SerializedName("button_1_action")
        public String button_1_action = "";

        @SerializedName("button_2_text")
        public String button_2_text = "";

        @SerializedName("button_2_color")
        public String button_2_color = "";

        @SerializedName("button_2_bgcolor")
        public String button_2_bgcolor = "";

        @SerializedName("button_2_action")
        public String button_2_action = "";

    }

    /**
     * Contest settings parsed from config_value. header_logos is read from the JSON key
     * headerLogos, not header_logos.
     */
    public static class ConfigValue {

        @SerializedName("counter")
        public String counter = "";

        @SerializedName("images")
        public Images images = new Images();

        @SerializedName("headerLogos")
        public Images header_logos = new Images();

        @SerializedName("more_info")
        public MoreInfo more_info = new MoreInfo();

        /**
         * Gson fills the list in the order of the JSON array, so an index matches the server's
         * order.
         */
        @SerializedName("screens")
        public List<ContestScreen> screens = new ArrayList<ContestScreen>();

        @SerializedName("code")
        public String code = "";


        @SerializedName("main_cta_text")
        public String main_cta_text = "";

        @SerializedName("main_cta_action")
        public String main_cta_action = "";

        @SerializedName("main_cta_color")
        public String main_cta_color = "";

        @SerializedName("main_cta_bgcolor")
        public String main_cta_bgcolor = "";
    }

    /**
     * Holds the contest name plus date_on and date_off, kept as raw strings and not parsed here.
     */
    public static class Data{

        @SerializedName("name")
        public String name = "";

        @SerializedName("config_value")
        public ConfigValue config_value = new ConfigValue();

        @SerializedName("date_on")
        public String date_on = "";

        @SerializedName("date_off")
        public String date_off = "";
    }
    public static class Response {

        @SerializedName("status")
        public String status = "";

        @SerializedName("code")
        public String code = "";

        @SerializedName("data")
        public Data data = new Data();

    }

    @SerializedName("response")
    public Response response = new Response();

    public GetViralContestData(){

    }

    /**
     * Returns null instead of an instance, so callers of this override never receive a cached
     * copy.
     */
    @Override
    public Object getFromCache(Context mContext, String url, String[] params) {
        return null;
    }

    /**
     * Writes nothing, so no cache entry exists for this response.
     */
    @Override
    public void setOnCache(Context mContext, String url, String[] params, int protectedInCache) {

    }
}
