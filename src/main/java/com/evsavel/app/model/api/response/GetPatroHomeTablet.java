/*
 * Maps a reply describing a dated campaign configuration. The start and end dates are kept as raw
 * strings. The config value holds the campaign's name, pixel and clickout URLs, plus logo and
 * image strings for several densities and sizes. Caching is switched off: getFromCache returns
 * null and setOnCache does nothing.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class GetPatroHomeTablet extends ApiBaseResponse {

    @Override
    public Object getFromCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS) {
        // Not cached
        return null;
    }

    @Override public void setOnCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS, int PROTECTED) {
        // Not cached
    }

    @SerializedName("response")
    public Response response = new Response();

    public static class Data {
        /**
         * Dates stay as the server's strings; nothing here parses or checks them.
         */
        @SerializedName("start_date")
        public String start_date = "";

        @SerializedName("end_date")
        public String end_date = "";

        @SerializedName("config_value")
        public ConfigValue config_value = new ConfigValue();

    }

    public static class ConfigValue {
        //campaign
        @SerializedName("campaign")
        public Campaign campaign = new Campaign();

        @SerializedName("images")
        public Images images = new Images();
    }

    public static class Campaign{

        @SerializedName("name")
        public String name = "";

        @SerializedName("pixel_url")
        public String pixel_url = "";

        @SerializedName("clickout_url")
        public String clickout_url = "";

    }

    public static class Images{

        /**
         * A boxed Boolean, so an explicit JSON null yields null instead of the false default.
         */
        @SerializedName("cacheable")
        public Boolean cacheable = false;

        @SerializedName("logo_hdpi")
        public String logo_hdpi = "";

        @SerializedName("logo_xhdpi")
        public String logo_xhdpi = "";

        @SerializedName("logo_xxhdpi")
        public String logo_xxhdpi = "";

        /**
         * Each image field is a string that stays empty when its key is absent from the reply.
         */
        @SerializedName("image_1024")
        public String image_1024 = "";

        @SerializedName("image_2048")
        public String image_2048 = "";

    }

    public static class Response {

        @SerializedName("status")
        public String status = "";

        @SerializedName("code")
        public String code = "";

        @SerializedName("data")
        public Data data = new Data();

    }

}
