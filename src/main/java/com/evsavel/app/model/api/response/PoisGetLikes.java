/*
 * Gson model of likes on POIs. Response.data is a list of LikesItem, each holding a user, an
 * activity id, a liked flag, a POI and that activity's Like list. LikesItem is static with
 * pre-built defaults, which lets UsersFriendsActivityStream create one directly.
 */
package com.evsavel.app.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.Like;
import com.evsavel.app.model.PoiModel;
import com.evsavel.app.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class PoisGetLikes {

    public static class LikesItem {

        @SerializedName("User")
        public UserModel USER = new UserModel();

        @SerializedName("activity_id")
        public String ACTIVITY_ID = "" ;

        /**
         * A boxed Boolean, so an explicit JSON null makes it null rather than false.
         */
        @SerializedName("liked")
        public Boolean LIKED = false;

        @SerializedName("Poi")
        public PoiModel POI = new PoiModel();

        @SerializedName("Likes")
        public List<Like> LIKES = new ArrayList<Like>();

    }

    public class Response{

        @SerializedName("status")
        public String status = "";

        @SerializedName("code")
        public String code = "";

        @SerializedName("data")
        public List<LikesItem> LIKES = new ArrayList<LikesItem>();
    }
    public Boolean fromCache = false;

    @SerializedName("response")
    public Response response = new Response();

}
