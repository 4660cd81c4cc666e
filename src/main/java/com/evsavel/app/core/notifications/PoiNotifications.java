package com.evsavel.app.core.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.NotificationCompat;

import com.evsavel.app.R;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The ongoing notification of an experience being published: how many of its pictures are up.
 */
public class PoiNotifications {

    @Inject @Named("ApplicationContext") Context context;

    @Inject
    public PoiNotifications() {
    }

    public NotificationCompat.Builder notifyPublishPoiOngoingNotification(int notificationId, int pictures,
                                                                          String poiName, String userId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setChannelId(LifeCycleNotification.channelId)
                .setContentTitle(poiName)
                .setContentText(context.getString(R.string.publishing_poi_experience))
                .setOngoing(true)
                .setProgress(pictures, 0, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager().createNotificationChannel(new NotificationChannel(LifeCycleNotification.channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager().notify(notificationId, builder.build());
        return builder;
    }

    public void updateProgressOngoingNotification(int notificationId, NotificationCompat.Builder builder,
                                                  int pictures, int uploaded) {
        if (uploaded < pictures) {
            builder.setProgress(pictures, uploaded, false);
        } else {
            builder.setProgress(0, 0, false)
                    .setOngoing(false)
                    .setContentText(context.getString(R.string.poi_experience_published));
        }
        manager().notify(notificationId, builder.build());
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
