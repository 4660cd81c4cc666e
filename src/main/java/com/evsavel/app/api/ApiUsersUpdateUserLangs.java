/*
 * Posts mFields to /users/update_user_langs and returns whether Utilities.isJsonOK accepts the
 * reply.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.utilities.Utilities;

public class ApiUsersUpdateUserLangs extends WsProxy {

    private Context mContext;

    public ApiUsersUpdateUserLangs(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public Boolean getData(String[] mFields, Boolean mCacheEnabled) {
        String request = api_domain + "/users/update_user_langs";
        String mJson = post(mContext, request, mFields, mCacheEnabled);

        // Clears the context, so this instance serves one request.
        mContext = null;

        return Utilities.isJsonOK(mJson);
    }

}
