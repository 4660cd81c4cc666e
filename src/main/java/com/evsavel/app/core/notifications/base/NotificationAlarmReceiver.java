package com.evsavel.app.core.notifications.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evsavel.app.EvsavelApplication;
import com.evsavel.app.core.notifications.NotificationFactory;
import com.evsavel.app.model.viewmodel.NotificationModel;

import javax.inject.Inject;

/**
 * The alarm of a saved local notification (NotificationScheduler.setAlarm): at its time
 * NotificationFactory shows it (the notification class then deletes it from the saved ones).
 */
public class NotificationAlarmReceiver extends BroadcastReceiver {

    @Inject NotificationFactory notificationFactory;

    @Override public void onReceive(Context context, Intent intent) {
        ((EvsavelApplication) context.getApplicationContext()).getObjectGraph().inject(this);
        NotificationModel notificationModel = intent.getParcelableExtra("notification");
        notificationFactory.requestNotification(notificationModel);
    }
}
