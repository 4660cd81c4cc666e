/*
 * Gson model of friends' activity. Response.data lists items, each wrapping a ProfileActivity with
 * pictures, comment, post time, promoted flag, POI and user. getPicture chooses the thumbnail to
 * show. likes, user_poi_pairs and fromCache carry no @SerializedName.
 */
package com.evsavel.app.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.PoiElement;
import com.evsavel.app.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class UsersFriendsActivityStream {

    public static class ProfileActivity {

        @SerializedName("id")
        public String id;

        @SerializedName("BestPicture")
        public Picture best_picture;

        @SerializedName("Picture")
        public Picture picture;

        @SerializedName("comment_content")
        public String comment_content;

        @SerializedName("post_time")
        public String post_time;

        @SerializedName("promoted")
        public String promoted;

        @SerializedName("Poi")
        public PoiElement poi;

        @SerializedName("User")
        public UserModel user;

        /**
         * Starts as an empty LikesItem, so code reading likes gets non-null parts before any are
         * assigned.
         */
        public PoisGetLikes.LikesItem likes = new PoisGetLikes.LikesItem();

        /**
         * Prefers the BestPicture 500-size thumbnail when promoted is the string "true", then the
         * Picture thumbnail, else "". Example: promoted "false" with a non-empty Picture thumbnail
         * returns the Picture URL. A null promoted counts as not promoted.
         */
        public String getPicture(){
            if ("true".equals(promoted) && best_picture != null && best_picture.Thumbnails != null && best_picture.Thumbnails.size_500.length() > 0){
                return best_picture.Thumbnails.size_500;
            }else if(picture != null && picture.Thumbnails != null && picture.Thumbnails.size_500.length() > 0){
                return picture.Thumbnails.size_500;
            }else {
                return "";
            }
        }
    }

    public class ActivityItem {
        @SerializedName("Activity")
        public ProfileActivity activity;

    }

    public class Response {
        @SerializedName("status")
        public String status;

        @SerializedName("code")
        public String code;

        @SerializedName("data")
        public List<ActivityItem> data = new ArrayList<ActivityItem>();
    }
    public String user_poi_pairs = "";

    public Boolean fromCache = false;

    @SerializedName("response")
    public Response response = new Response();

}
