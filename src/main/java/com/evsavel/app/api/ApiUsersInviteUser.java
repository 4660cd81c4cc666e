/*
 * Posts mFields to /users/invite_user and reports success through Utilities.isJsonOK on the reply.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.utilities.Utilities;

public class ApiUsersInviteUser extends WsProxy {

    private Context mContext;

    public ApiUsersInviteUser(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public Boolean getData(String[] mFields, Boolean mCacheEnabled) {
        String request = api_domain + "/users/invite_user";
        String mJson = post(mContext, request, mFields, mCacheEnabled);

        // Clears the context, so this instance serves one request.
        mContext = null;
        return Utilities.isJsonOK(mJson);
    }
}
