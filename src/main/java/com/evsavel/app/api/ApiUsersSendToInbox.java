/*
 * Sends a message to /users/send_to_inbox and returns the boolean "data" of an "ok" reply. It
 * returns false on an empty reply, a different status or a JSON error.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.utilities.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUsersSendToInbox extends WsProxy {

    private Context mContext;

    public ApiUsersSendToInbox(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public Boolean getData(String[] mFields, Boolean mCacheEnabled) {
        // Starting at false makes every failure path return false.
        Boolean saved = false;
        String request = api_domain + "/users/send_to_inbox";

        String mJson = post(mContext, request, mFields, mCacheEnabled);

        JSONObject mObject;
        if (!mJson.equals("")) {
            try {
                mObject = new JSONObject(mJson);
                mObject = mObject.getJSONObject("response");
                String mStatus = mObject.getString("status");
                if (mStatus.equals("ok")) {
                    saved = Utilities.getJsonBoolean(mObject, "data");
                }
            } catch (JSONException e) {

            }
        }

        // Clears the context, so this instance serves one request.
        mContext = null;
        return saved;
    }

}
