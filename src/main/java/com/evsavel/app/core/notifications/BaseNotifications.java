package com.evsavel.app.core.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.evsavel.app.R;
import com.evsavel.app.core.notifications.data_sources.NotificationsDataSource;
import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * What the notification classes share: the builder with the app's look, the user's notification
 * settings, showing on LifeCycleNotification's channel, and removing a shown local notification
 * from the saved ones.
 */
public abstract class BaseNotifications {

    @Inject @Named("ApplicationContext") protected Context context;
    @Inject SharedPreferenceManager sharedPreferenceManager;
    @Inject NotificationsDataSource notificationsDataSource;

    protected NotificationCompat.Builder getNotificationBuilder(String title, String message) {
        return getNotificationBuilder(R.drawable.ic_notification, title, message);
    }

    protected NotificationCompat.Builder getNotificationBuilder(int icon, String title, String message) {
        return new NotificationCompat.Builder(context, LifeCycleNotification.channelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true);
    }

    /**
     * Whether the notification settings let this type through: the same groups as
     * NotificationFactory checks (trips, friends, pois, tours); other types always pass.
     */
    protected boolean notificationAllowed(String type) {
        Set<String> defaults = new HashSet<>(Arrays.asList(context.getResources().getStringArray(R.array.default_notifications_values)));
        Set<String> values = sharedPreferenceManager.getStringSet("notifications", defaults);
        if (type == null) {
            return true;
        }
        switch (type) {
            case "invitetrip":
            case "updatetrip":
            case "trips_ready":
            case "acceptedtrip":
                return values.contains("trips-checked");
            case "likereceived":
            case "followed":
                return values.contains("friends-checked");
            case "commentinyourpic":
                return values.contains("pois-checked");
            case "tourreceived":
                return values.contains("tours-checked");
        }
        return true;
    }

    protected void send(int id, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(LifeCycleNotification.channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationManagerCompat.from(context).notify(id, notification);
    }

    protected void deleteNotification(NotificationModel notificationModel) {
        notificationsDataSource.delete(notificationModel);
    }
}
