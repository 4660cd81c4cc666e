/*
 * Sends follow and unfollow requests to the users API and reports whether the reply was OK.
 * getData makes no request and always returns true.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.utilities.Utilities;

public class ApiUsersFollowUnfollow extends WsProxy {

    private Context mContext;

    public ApiUsersFollowUnfollow(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Posts mFields to /users/follow and returns true only when Utilities.isJsonOK accepts the
     * reply.
     */
    public Boolean follow(String[] mFields, Boolean mCacheEnabled) {
        String request = api_domain + "/users/follow";
        String mJson = post(mContext, request, mFields, mCacheEnabled);
        // Clears the stored context, so a later call on this instance passes null to post.
        mContext = null;
        return Utilities.isJsonOK(mJson);
    }

    /**
     * Works like follow but posts to /users/unfollow.
     */
    public Boolean unfollow(String[] mFields, Boolean mCacheEnabled) {
        String request = api_domain + "/users/unfollow";
        String mJson = post(mContext, request, mFields, mCacheEnabled);
        mContext = null;
        return Utilities.isJsonOK(mJson);
    }

    @Override
    public Boolean getData(String[] mFields, Boolean mCacheEnabled) {
        return true;
    }

}
