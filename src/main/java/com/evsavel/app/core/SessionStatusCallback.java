/*
 * Handles Facebook session state changes. When the session is open, a background task sends the
 * access token and its expiry to the app's connect API, then saves the user or logs them out
 * depending on whether an id came back. A failed login reports an error at once, and any other
 * state sends nothing.
 */
package com.evsavel.app.core;

import android.content.Context;
import android.content.Intent;

import com.facebook.Session;
import com.facebook.SessionState;
import com.evsavel.app.api.ApiUsersFacebookTwitterConnect;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.Utilities;

/**
 * Reports the Facebook session result with a broadcast that has action
 * com.evsavel.app.BROADCAST_INTENT. The extra facebook_event is "ok" or "error", and
 * facebook_connected is "1" or "0".
 */
public class SessionStatusCallback implements Session.StatusCallback {
    /**
     * Used for the API call, the user database, shared preferences and sending the broadcast.
     */
    private Context mContext;

    public SessionStatusCallback(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void call(final Session session, SessionState state, Exception exception) {

        // Built before the branches and final so the background task can fill it and send it
        // later.
        final Intent ti = new Intent();
        ti.setAction("com.evsavel.app.BROADCAST_INTENT");

        if (session.isOpened()) {
            MnExecutorService.addTask(new Runnable() {
                @Override
                public void run() {


                    // Expiry is sent as epoch milliseconds from Date.getTime.
                    String[] params = {"access_token=" + session.getAccessToken(),
                            "expires_at=" + session.getExpirationDate().getTime()
                    };


                    ApiUsersFacebookTwitterConnect api = new ApiUsersFacebookTwitterConnect(mContext);

                    // Runs on the executor task rather than the thread that called call, and
                    // success is judged only by a non-empty user id.
                    User user = api.getData(params, false);


                    if (user.id.length() > 0) {
                        user.logged_in = "1";
                        user.setOnDatabase(mContext, true);
                        Functions.writeSharedPreference(mContext, "facebook_connected", Boolean.valueOf(true));
                        ti.putExtra("facebook_event", "ok");
                        ti.putExtra("facebook_connected", "1");
                        mContext.sendBroadcast(ti);


                    } else {
                        // With an empty id the user is logged out and the connected flag is
                        // cleared before the error broadcast.
                        user.logout(mContext, null);

                        Functions.writeSharedPreference(mContext, "facebook_connected", Boolean.valueOf(false));

                        ti.putExtra("facebook_event", "error");
                        ti.putExtra("facebook_connected", "0");
                        mContext.sendBroadcast(ti);
                    }
                }
            });
        } else if (state.equals(SessionState.CLOSED_LOGIN_FAILED)) {
            Functions.writeSharedPreference(mContext, "facebook_connected", Boolean.valueOf(false));
            ti.putExtra("facebook_event", "error");
            ti.putExtra("facebook_connected", "0");
            Utilities.log("facebook exception " + exception.getMessage());
            mContext.sendBroadcast(ti);
        }
    }
}
