/*
 * A Gson target for a user activity feed: a status string and a response whose data list pairs
 * each entry's user with a POI, a comment and pictures. Only fromCache has an initializer, so any
 * part missing from the JSON stays null.
 */
package com.evsavel.app.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CommentModel;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.PoiElement;
import com.evsavel.app.model.UserModel;

import java.util.List;

public class UsersUsersActivity {
    @SerializedName("status") public String status;
    public Response response;

    public Boolean fromCache = false;


    public class Response{
        public List<Data> data;

        public class Data{
            public UserModel User;
            public PoiElement Poi;
            public CommentModel Comment;
            public List<Picture> Pictures;
        }
    }

}
