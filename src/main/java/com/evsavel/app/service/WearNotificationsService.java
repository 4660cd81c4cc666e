/*
 * An IntentService for a notification action. It reads the type, element id and notification id
 * from the intent. For type "user" it follows the user given as element_id for the logged-in user,
 * on a new thread. Whenever both strings are present, all notifications are then cleared, whatever
 * the type.
 */
package com.evsavel.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.evsavel.app.api.ApiUsersFollowUnfollow;
import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.Utilities;

public class WearNotificationsService extends IntentService {
    /**
     * These fields are kept between intents, so a null intent leaves the previous call's values in
     * place.
     */
    String notification_type = "", element_id = "";
    int notification_id = 0;

    public WearNotificationsService() {
        super("WearNotificationsService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent != null){
            notification_type = intent.getStringExtra("notification_type");
            element_id = intent.getStringExtra("element_id");
            notification_id = intent.getIntExtra("notification_id", 0);
        }

        // A missing extra yields null, which TextUtils.isEmpty treats as empty, so nothing is
        // followed or cleared.
        if(!TextUtils.isEmpty(notification_type) && !TextUtils.isEmpty(element_id)){
            final String myUserId = User.getLoggedUserId(this);

            Utilities.log("Type " + notification_type + " Element Id " + element_id +" Notification id " +notification_id);
            if(notification_type.equals("user")){
                 // The follow call runs on its own thread, so clearing notifications below does
                 // not wait for the network.
                 Thread thread = new Thread(){
                    @Override
                    public void run() {
                        ApiUsersFollowUnfollow api = new ApiUsersFollowUnfollow(WearNotificationsService.this);
                        String[] params = {
                                "user_id=" + myUserId,
                                "target_user_id=" + element_id
                        };
                        api.follow(params, false);
                    }
                };
                thread.start();
            }

            PushNotification.clearAllNotifications(getApplicationContext());
        }


    }

}
