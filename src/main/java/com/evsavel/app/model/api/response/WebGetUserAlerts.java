package com.evsavel.app.model.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The reply of /web/get_user_alerts: which social networks ("1" = connected) the user has.
 */
public class WebGetUserAlerts {

    @SerializedName("response")
    public Response response = new Response();

    public boolean fromCache = false;

    public class Response {

        @SerializedName("status")
        public String status = "";

        @SerializedName("data")
        public Data data = new Data();
    }

    public class Data {

        @SerializedName("twitter")
        public String twitter = "0";

        @SerializedName("facebook")
        public String facebook = "0";

        @SerializedName("google")
        public String google = "0";
    }
}
