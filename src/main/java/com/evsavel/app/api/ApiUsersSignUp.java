/*
 * Registers a new account through /users/signup and returns a User either filled with the new
 * profile or carrying per-field error messages. An "ok" reply copies the profile, zeroes the
 * counters and sets logged_in. An "error" reply copies the name, email and password messages. Any
 * exception is logged and leaves the User as built so far.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.Utilities;

import org.json.JSONObject;

public class ApiUsersSignUp extends WsProxy {

    private Context mContext;

    public ApiUsersSignUp(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public User getData(String[] mFields, Boolean mCacheEnabled) {
        User user = new User();
        String request = api_domain + "/users/signup";
        String mJson = post(mContext, request, mFields, mCacheEnabled);

        if (!mJson.equals("")) {
            try {
                JSONObject mObject = new JSONObject(mJson);
                mObject = mObject.getJSONObject("response");

                String mStatus = mObject.getString("status");
                if (mStatus.equals("ok")) {
                    JSONObject p = mObject.getJSONObject("data");
                    if (p.has("User")) {
                        user.id = Utilities.getJsonValue(p.getJSONObject("User"), "id");
                        user.name = Utilities.getJsonValue(p.getJSONObject("User"), "name");
                        user.username = Utilities.getJsonValue(p.getJSONObject("User"), "username");
                        // The avatar, header_image and has_header_background fields are copied
                        // only when present in the reply; otherwise they keep User's defaults.
                        if (p.getJSONObject("User").has("avatar")) {
                            user.avatar = Utilities.getJsonValue(p.getJSONObject("User"), "avatar");
                        }
                        user.website = Utilities.getJsonValue(p.getJSONObject("User"), "website");
                        user.about = Utilities.getJsonValue(p.getJSONObject("User"), "about");
                        if (p.getJSONObject("User").has("header_image")) {
                            user.header_image = Utilities.getJsonValue(p.getJSONObject("User"), "header_image");
                        }
                        if (p.getJSONObject("User").has("has_header_background")) {
                            user.has_header_background = Utilities.getJsonValue(p.getJSONObject("User"), "has_header_background");
                        }
                        // The counters are set to "0" here rather than read from the reply, and
                        // logged_in is set to "1".
                        user.total_pois = "0";
                        user.following = "0";
                        user.followers = "0";
                        user.likes_received = "0";
                        user.likes_done = "0";
                        user.logged_in = "1";
                        Utilities.log("RegisterOut ok");
                    }
                } else if (mStatus.equals("error")) {
                    Utilities.log("RegisterOut error");
                    Utilities.log("RegisterOut Error");
                    // The error reply carries a "message" object keyed by form field, and each
                    // entry is read into the matching error field of the User.
                    JSONObject p = mObject.getJSONObject("message");
                    user.name_error = Utilities.getJsonValue(p, "name");
                    user.email_error = Utilities.getJsonValue(p, "email");
                    Utilities.log("RegisterOut EmailError " + user.email_error);
                    user.password_error = Utilities.getJsonValue(p, "password");
                }

            } catch (Exception e) {
                Utilities.log("RegisterOut exception");
            }
        }

        // Clears the context, so this instance serves one request.
        mContext = null;

        return user;
    }

}
