/*
 * Handles the alarm for an album reminder. It reads the album id, the notification date and the
 * month count from the intent's extras, which default to 0 when missing, and loads that album. If
 * the check passes, it marks the reminder as read, shows the remember-travel notification and
 * exports the database.
 */
package com.evsavel.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.Album;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context mContext, Intent intent) {
        TravelsDatabaseHelper db = TravelsDatabaseHelper.getInstance(mContext);

        int album_id = intent.getIntExtra("album_id", 0);
        long notification_date = intent.getLongExtra("notification_date", 0);
        int months = intent.getIntExtra("months", 0);

        Album album = db.getAlbumById(album_id, true);
        // Because && binds tighter than ||, this passes for albums with no trip (trip_id 0) and
        // for trip albums only when a user is logged in. A negative trip_id fails both branches.
        if(album.trip_id > 0 && User.getLoggedUserId(mContext).length() > 0 || album.trip_id == 0) {
            Utilities.log("NotificationQueued alarm received! album_id " + album_id + " " + notification_date);
            db.markReliveNotificationAsRead(album_id, notification_date);
            PushNotification.showRememberTravelNotification(mContext, album, months);


            TravelsDatabaseHelper.exportDatabse(mContext);
        }
    }
}
