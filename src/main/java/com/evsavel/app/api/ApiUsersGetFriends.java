/*
 * Loads one network's friend list from /users/get_friends, where the network comes from a "type"
 * entry in mFields, and returns the users sorted by name. When caching is on, a cached reply is
 * tried first, with a live request as fallback. A fresh "ok" reply is passed to cacheData. Parse
 * errors are printed and swallowed, leaving the users read so far.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ApiUsersGetFriends extends WsProxy {

    private Context mContext;

    public ApiUsersGetFriends(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ArrayList<User> getData(String[] mFields, Boolean mCacheEnabled) {
        ArrayList<User> users = new ArrayList<User>();
        String mJson;
        JSONArray ua;
        JSONObject p;
        JSONObject mObject;
        User user;
        String mStatus = "";
        String request = api_domain + "/users/get_friends";
        int i;
        String type = "";

        // Takes the value after "=" of any field containing "type" and capitalizes it, so
        // "type=twitter" or "type=TWITTER" becomes "Twitter". If several fields match, the last
        // one wins.
        for (i = 0; i < mFields.length; i++) {
            if (mFields[i].contains("type")) {
                String[] tmp = mFields[i].split("=");
                type = tmp[1].substring(0, 1).toUpperCase() + tmp[1].substring(1).toLowerCase();
            }
        }

        mJson = post(mContext, request, mFields, mCacheEnabled);
        // When the cached call returns empty, this retries without the cache. The retried reply is
        // not passed to cacheData, because mCacheEnabled stays true.
        if (mCacheEnabled) {
            if (mJson.equals("")) {
                mJson = post(mContext, request, mFields, false);
            }
        }
        if (!mJson.equals("")) {
            try {
                mObject = new JSONObject(mJson);
                mObject = mObject.getJSONObject("response");
                mStatus = mObject.getString("status");

                if (mStatus.equals("ok")) {
                    if (!mCacheEnabled) {
                        cacheData(mContext, request, mFields, mJson);
                    }
                    mObject = mObject.getJSONObject("data");
                    // The type names both the data key and the array inside it, e.g.
                    // data.Twitter.Twitter. With no type field, type stays "" and this lookup
                    // throws JSONException, which is caught, so an empty list is returned.
                    ua = mObject.getJSONObject(type).getJSONArray(type);
                    for (i = 0; i < ua.length(); i++) {
                        p = ua.getJSONObject(i);
                        user = new User();
                        if (p.has("User")) {
                            user.id = Utilities.getJsonValue(p.getJSONObject("User"), "id");
                            user.name = Utilities.getJsonValue(p.getJSONObject("User"), "name");
                            user.username = Utilities.getJsonValue(p.getJSONObject("User"), "username");
                            user.avatar = Utilities.getJsonValue(p.getJSONObject("User"), "avatar");
                        }
                        // Entries without a User object are still added, with a new User's default
                        // fields.
                        users.add(user);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Sorts by name ignoring case, reading name from every user, including those added without
        // a User object.
        Collections.sort(users, new byNameOrder());

        // Clears the context, so this instance serves one request.
        mContext = null;

        return users;
    }

    class byNameOrder implements Comparator<User> {
        @Override
        public int compare(User a, User b) {
            return a.name.compareToIgnoreCase(b.name);
        }
    }

}
