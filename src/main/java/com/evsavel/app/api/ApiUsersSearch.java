/*
 * Searches users through /users/search and returns them sorted by name, each marked with whether
 * the current user follows them. When caching is on, a cached reply is tried first, with a live
 * request as fallback. A fresh "ok" reply is passed to cacheData. Parse errors are printed, and
 * the users read so far are returned.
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

public class ApiUsersSearch extends WsProxy {

    private Context mContext;

    public ApiUsersSearch(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ArrayList<User> getData(String[] mFields, Boolean mCacheEnabled) {
        ArrayList<User> users = new ArrayList<User>();
        String request = api_domain + "/users/search";

        String mJson = post(mContext, request, mFields, mCacheEnabled);

        if (mCacheEnabled && mJson.equals("")) {
            // The fallback reply is not cached, because cacheData below runs only when
            // mCacheEnabled is false.
            mJson = post(mContext, request, mFields, false);
        }

        JSONObject mObject;
        if (!mJson.equals("")) {
            try {
                mObject = new JSONObject(mJson);
                mObject = mObject.getJSONObject("response");
                String mStatus = mObject.getString("status");
                if (mStatus.equals("ok")) {
                    if (!mCacheEnabled) {
                        cacheData(mContext, request, mFields, mJson);
                    }
                    JSONArray ua = mObject.getJSONArray("data");
                    JSONObject p;
                    for (int i = 0; i < ua.length(); i++) {
                        p = ua.getJSONObject(i);
                        User user = new User();
                        if (p.has("User")) {
                            user.id = Utilities.getJsonValue(p.getJSONObject("User"), "id");
                            user.name = Utilities.getJsonValue(p.getJSONObject("User"), "name");
                            user.username = Utilities.getJsonValue(p.getJSONObject("User"), "username");
                            user.avatar = Utilities.getJsonValue(p.getJSONObject("User"), "avatar");
                            // The Following flag is read from the entry itself, beside User, and
                            // only the string "1" counts as following.
                            if (Utilities.getJsonValue(p, "Following").equals("1")) {
                                user.you_follow = true;
                            } else {
                                user.you_follow = false;
                            }
                        }
                        // Entries without a User object are still added, with a new User's
                        // defaults.
                        users.add(user);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Collections.sort(users, new byName());

        mContext = null;
        return users;
    }

    /**
     * Orders by name ignoring case, then breaks ties case-sensitively so equal-looking names get a
     * fixed order. "Ana" sorts before "ana" because uppercase letters come first in UTF-16.
     */
    private class byName implements Comparator<User> {

        @Override
        public int compare(User o1, User o2) {
            int res = String.CASE_INSENSITIVE_ORDER.compare(o1.name, o2.name);
            if (res == 0)
                res = o1.name.compareTo(o2.name);

            return res;
        }
    }

}
