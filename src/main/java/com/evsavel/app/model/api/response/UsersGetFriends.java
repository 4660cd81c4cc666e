/*
 * A Gson-mapped response that holds the users who follow someone and the users they follow, each
 * list with a count, and stores itself in a local cache. getFromCache looks up a cache row by the
 * key from getCacheKey and parses its JSON into a new instance. If the row is empty it returns an
 * empty instance instead. setOnCache serializes this whole object into a new cache row, with the
 * current timestamp and the given protection flag. A read finds a stored entry only when its key
 * is computed from the same arguments as the write.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.UserModel;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class UsersGetFriends extends ApiBaseResponse{
    @SerializedName("response") public Response response = new Response();


    public static class Response{
        @SerializedName("status")   public String  status = "";
        @SerializedName("code")     public String  code = "";
        @SerializedName("data")     public Data data = new Data();
    }

    public static class Data{
        /**
         * These two have no initializer, so they stay null when the JSON lacks the key, unlike the
         * lists inside them, which default to empty.
         */
        @SerializedName("Follower")         public Follower FOLLOWER;
        @SerializedName("Following")        public Following FOLLOWING;
    }

    public static class Follower{
        @SerializedName("Follower")   public List<FollowerUser> FOLLOWER = new ArrayList<>();
        /**
         * The count is read from the JSON key "data", not from a key named "total".
         */
        @SerializedName("data")       public int total;
    }

    public static class Following{
        @SerializedName("Following")  public List<FollowerUser> FOLLOWING = new ArrayList<>();
        @SerializedName("data")       public int total;
    }

    public static class FollowerUser{
        @SerializedName("User")         public UserModel USER = new UserModel();
        /**
         * isFake has no SerializedName, so Gson maps it by its field name.
         */
        public Boolean isFake = false;
    }


    @Override
    public Object getFromCache(Context mContext, String url, String[] postParams) {
        UsersGetFriends mGetContest = new UsersGetFriends();
        CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext,url, postParams));
        // An empty CACHE_DATA means nothing was stored, so the default empty instance is returned
        // without parsing.
        if(mCacheModel.CACHE_DATA.length() > 0)
            mGetContest = new Gson().fromJson(mCacheModel.CACHE_DATA, UsersGetFriends.class);
        return mGetContest;
    }

    @Override
    public void setOnCache(Context mContext, String url, String[] postParams, int protected_in_cache) {
        CacheModel mCacheModel = new CacheModel();
        mCacheModel.CACHE_KEY = getCacheKey(mContext,url, postParams);
        mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp();
        // The whole object is serialized, including the top-level response, so getFromCache can
        // rebuild it with one fromJson call.
        mCacheModel.CACHE_DATA = new Gson().toJson(this);
        mCacheModel.PROTECTED = protected_in_cache;
        mCacheModel.save(mContext);
    }
}
