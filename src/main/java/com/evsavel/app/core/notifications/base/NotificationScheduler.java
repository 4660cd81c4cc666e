package com.evsavel.app.core.notifications.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evsavel.app.core.notifications.interactors.LoadPendingNotifications;
import com.evsavel.app.model.viewmodel.NotificationModel;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Sets the alarm of each saved local notification again. Alarms are gone after a restart, so
 * BootReceiver asks for this. At the alarm NotificationAlarmReceiver shows the notification.
 */
public class NotificationScheduler {

    private final Context context;
    private final LoadPendingNotifications loadPendingNotifications;

    @Inject
    public NotificationScheduler(@Named("ApplicationContext") Context context, LoadPendingNotifications loadPendingNotifications) {
        this.context = context;
        this.loadPendingNotifications = loadPendingNotifications;
    }

    public void scheduleAllNotifications() {
        for (NotificationModel notificationModel : loadPendingNotifications.load()) {
            setAlarm(context, notificationModel);
        }
    }

    /**
     * Sets the alarm of one notification; one whose time has passed goes off at once.
     */
    public static void setAlarm(Context context, NotificationModel notificationModel) {
        Intent intent = new Intent().setClassName(context, "com.evsavel.app.core.notifications.base.NotificationAlarmReceiver");
        intent.putExtra("notification", notificationModel);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationModel.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, notificationModel.trigger_date_notification, pendingIntent);
    }
}
