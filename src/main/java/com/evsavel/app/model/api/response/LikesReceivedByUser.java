/*
 * Gson model of likes a user received. Response.data lists items, each pairing an Activity (id,
 * picture, POI and user) with its own User and a timestamp. Apart from data and fromCache, no
 * field has an initializer, so keys missing from the JSON leave fields null.
 */
package com.evsavel.app.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.PoiElement;
import com.evsavel.app.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class LikesReceivedByUser {

    public class LikeReceivedItem {
        @SerializedName("Activity")
        public Activity activity;

        @SerializedName("User")
        public UserModel user;

        @SerializedName("timestamp")
        public String timestamp;
    }

    public class Activity {
        @SerializedName("id")
        public String id;

        @SerializedName("Picture")
        public Picture picture;

        @SerializedName("Poi")
        public PoiElement poi;

        @SerializedName("User")
        public UserModel user;
    }

    public class Response {
        @SerializedName("status")
        public String status;

        @SerializedName("code")
        public String code;

        @SerializedName("data")
        public List<LikeReceivedItem> data = new ArrayList<LikeReceivedItem>();
    }

    /**
     * Not annotated, so Gson maps it under its own name. Nothing in this class sets it.
     */
    public Boolean fromCache = false;

    @SerializedName("response")
    public Response response = new Response();

}
