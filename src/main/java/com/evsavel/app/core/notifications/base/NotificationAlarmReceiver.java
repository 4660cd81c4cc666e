package com.evsavel.app.core.notifications.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evsavel.app.EvsavelApplication;
import com.evsavel.app.core.notifications.NotificationFactory;
import com.evsavel.app.model.viewmodel.NotificationModel;

import javax.inject.Inject;

/**
 * The alarm of a saved local notification: at its time NotificationFactory shows it (the
 * notification class then deletes it from the saved ones).
 */
public class NotificationAlarmReceiver extends BroadcastReceiver {

    static final String EXTRA_NOTIFICATION = "notification";

    @Inject NotificationFactory notificationFactory;

    /**
     * Sets the alarm of one notification; one whose time has passed goes off at once.
     */
    public static void schedule(Context context, NotificationModel notificationModel) {
        Intent intent = new Intent(context, NotificationAlarmReceiver.class);
        intent.putExtra(EXTRA_NOTIFICATION, notificationModel);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationModel.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, notificationModel.trigger_date_notification, pendingIntent);
    }

    @Override public void onReceive(Context context, Intent intent) {
        ((EvsavelApplication) context.getApplicationContext()).getObjectGraph().inject(this);
        NotificationModel notificationModel = intent.getParcelableExtra(EXTRA_NOTIFICATION);
        notificationFactory.requestNotification(notificationModel);
    }
}
