/*
 * Downloads inbox messages from /users/get_inbox and stores each one as a PushNotification through
 * setOnDatabase. Each array element may hold Inbox, User and Element objects. These fill, in turn,
 * the message text and read state, the sender and avatar, and the linked item and its type.
 * Failures are swallowed silently, and messages stored before a failure stay stored.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.utilities.Utilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiUsersGetInbox extends WsProxy {

    private Context mContext;

    public ApiUsersGetInbox(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public Boolean getData(String[] mFields, Boolean mCacheEnabled) {
        String request = api_domain + "/users/get_inbox";
        String mJson = post(mContext, request, mFields, mCacheEnabled);

        JSONObject mObject;
        if (!mJson.equals("")) {
            try {
                mObject = new JSONObject(mJson);
                mObject = mObject.getJSONObject("response");
                String mStatus = mObject.getString("status");
                if (mStatus.equals("ok")) {
                    PushNotification pn;
                    JSONObject p;
                    JSONArray ElementsList;
                    ElementsList = mObject.getJSONArray("data");

                    for (int i = 0; i < ElementsList.length(); i++) {
                        pn = new PushNotification();
                        p = ElementsList.getJSONObject(i);
                        if (p.has("Inbox")) {
                            pn.inbox_id = Utilities.getJsonValue(p.getJSONObject("Inbox"), "id");
                            pn.user_message = Utilities.getJsonValue(p.getJSONObject("Inbox"), "message");
                            // The "read" value is parsed to an int for is_read and also kept as a
                            // string in unread, so "0" gives 0 and "0".
                            pn.is_read = Integer.parseInt(Utilities.getJsonValue(p.getJSONObject("Inbox"), "read"));
                            pn.unread = "" + pn.is_read;
                            pn.post_time = Utilities.getJsonValue(p.getJSONObject("Inbox"), "post_time");
                        }
                        if (p.has("User")) {
                            pn.user = Utilities.getJsonValue(p.getJSONObject("User"), "id");
                            pn.icon = Utilities.getJsonValue(p.getJSONObject("User"), "avatar");
                        }
                        if (p.has("Element")) {
                            pn.message = Utilities.getJsonValue(p.getJSONObject("Element"), "name");
                            pn.element_id = Utilities.getJsonValue(p.getJSONObject("Element"), "id");
                            String type = Utilities.getJsonValue(p.getJSONObject("Element"), "type");
                            // Any element type containing "trip" maps to "invitetrip", and exactly
                            // "poi" maps to "sharepoi". Other types pass through unchanged.
                            if (type.contains("trip")) {
                                type = "invitetrip";
                            }
                            if (type.equals("poi")) {
                                type = "sharepoi";
                            }
                            pn.type = type;
                        }

                        // Every element is stored, even one lacking all three objects, in which
                        // case it has only a new PushNotification's defaults.
                        pn.setOnDatabase(this.mContext);
                    }
                }
            } catch (JSONException | OutOfMemoryError e) {

            }
        }

        mContext = null;
        // Returns true whether or not the request or the parsing succeeded.
        return true;
    }
}
