/*
 * Fetches one user's profile from /users/get_user and maps it into a User. This covers the profile
 * fields and stats, the location, the languages and the follow relation with the current user.
 * Each section is read only when present, except Stats, which is read unchecked once User exists.
 * On an empty reply, a non-ok status or a JSON error, the User is returned with whatever fields
 * were filled so far.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUsersGetUser extends WsProxy {

    private Context mContext;

    public ApiUsersGetUser(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public User getData(String[] mFields, Boolean mCacheEnabled) {
        User user = new User();
        String mJson;
        JSONObject mObject;
        JSONObject p;
        String request = api_domain + "/users/get_user";

        mJson = post(mContext, request, mFields, mCacheEnabled);

        if (!mJson.equals("")) {
            try {
                mObject = new JSONObject(mJson);
                mObject = mObject.getJSONObject("response");
                String mStatus = mObject.getString("status");
                if (mStatus.equals("ok")) {

                    p = mObject.getJSONObject("data");
                    if (p.has("User")) {
                        user.id = Utilities.getJsonValue(p.getJSONObject("User"), "id");
                        user.name = Utilities.getJsonValue(p.getJSONObject("User"), "name");
                        user.username = Utilities.getJsonValue(p.getJSONObject("User"), "username");
                        user.avatar = Utilities.getJsonValue(p.getJSONObject("User"), "avatar");
                        user.website = Utilities.getJsonValue(p.getJSONObject("User"), "website");
                        user.about = Utilities.getJsonValue(p.getJSONObject("User"), "about");
                        // Stats is read without a has check. If it is missing, getJSONObject
                        // throws, so header_image, location, langs and the friendship flags are
                        // left unset.
                        user.total_pois = Utilities.getJsonValue(p.getJSONObject("Stats"), "pois_with_comments");
                        user.following = Utilities.getJsonValue(p.getJSONObject("Stats"), "following");
                        user.followers = Utilities.getJsonValue(p.getJSONObject("Stats"), "followers");
                        user.likes_received = Utilities.getJsonValue(p.getJSONObject("Stats"), "likes_received");
                        user.likes_done = Utilities.getJsonValue(p.getJSONObject("Stats"), "likes_done");
                        user.trips = Utilities.getJsonValue(p.getJSONObject("Stats"), "trips");
                        user.public_trips = Utilities.getJsonValue(p.getJSONObject("Stats"), "public_trips");
                        user.private_trips = Utilities.getJsonValue(p.getJSONObject("Stats"), "private_trips");
                        user.buyed_trips = Utilities.getJsonValue(p.getJSONObject("Stats"), "buyed_trips");
                        user.header_image = Utilities.getJsonValue(p.getJSONObject("User"), "header_image");
                        user.has_header_background = Utilities.getJsonValue(p.getJSONObject("User"), "has_header_background");
                    }
                    if (p.has("City") && p.has("Country")) {
                        // Location is "City, Country", e.g. "Madrid, Spain", and is set only when
                        // both objects exist.
                        user.location = Utilities.getJsonValue(p.getJSONObject("City"), "name") + ", " + Utilities.getJsonValue(p.getJSONObject("Country"), "name");
                    }
                    if (p.has("langs")) {
                        // Appends the languages to user.langs separated by "-", so ["es","en"]
                        // adds "es-en". No separator follows the last element.
                        for (int j = 0; j < p.getJSONArray("langs").length(); j++) {
                            user.langs += p.getJSONArray("langs").getString(j);
                            if (j < p.getJSONArray("langs").length() - 1)
                                user.langs += "-";
                        }
                    }
                    if (p.has("Friendship")) {
                        // Each flag is true only for the exact text "true" after trimming, so "1"
                        // or "TRUE" give false. Without a Friendship object, both flags keep their
                        // User defaults.
                        if (Utilities.getJsonValue(p.getJSONObject("Friendship"), "you_follow").trim().equals("true")) {
                            user.you_follow = true;
                        } else {
                            user.you_follow = false;
                        }

                        if (Utilities.getJsonValue(p.getJSONObject("Friendship"), "follows_you").trim().equals("true")) {
                            user.follows_you = true;
                        } else {
                            user.follows_you = false;
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Clears the context, so this instance serves one request.
        mContext = null;
        return user;
    }

}
