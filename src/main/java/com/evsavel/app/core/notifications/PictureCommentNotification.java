package com.evsavel.app.core.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.evsavel.app.R;
import com.evsavel.app.model.viewmodel.NotificationModel;

import java.util.Date;

import javax.inject.Inject;

public class PictureCommentNotification extends BaseNotifications {

    static final String TYPE = "picture_comment";
    static final String ID = "picture_comment";
    static final String ORIGIN = "push";

    @Inject
    public PictureCommentNotification() {
    }

    public void sendNotification(NotificationModel notification) {
        if (notificationAllowed(notification.type)) {

            String commentMessage = notification.message;

            Uri poiUrl = Uri.parse("evsavel://poi/" + notification.poiId);

            Intent resultIntent = new Intent(Intent.ACTION_VIEW, poiUrl);
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("notification_id", ID);
            resultIntent.putExtra("notification_origin", ORIGIN);
            resultIntent.putExtra("notification_type", TYPE);

            // Request code 0 and no flags, so a PendingIntent for the same URI is reused as it is.
            // Every extra here is constant.
            final PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
                    resultIntent, 0);

            NotificationCompat.Builder mBuilder =
                    getNotificationBuilder(context.getString(R.string.app_name), commentMessage);

            mBuilder.setContentIntent(resultPendingIntent);
            mBuilder.setAutoCancel(true);
            mBuilder.setChannelId(LifeCycleNotification.channelId);
            Notification notificationBuilt = mBuilder.build();

            notificationBuilt.flags |= Notification.FLAG_AUTO_CANCEL;
            // The id is the current millisecond time cut to an int, so each call at a different
            // instant gets its own entry instead of replacing the last one.
            send((int) new Date().getTime(), notificationBuilt);
        }
    }
}
