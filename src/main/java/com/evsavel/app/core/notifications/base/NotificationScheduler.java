package com.evsavel.app.core.notifications.base;

import android.content.Context;

import com.evsavel.app.core.notifications.interactors.LoadPendingNotifications;
import com.evsavel.app.model.viewmodel.NotificationModel;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Sets the alarm of each saved local notification again. Alarms are gone after a restart, so
 * BootReceiver asks for this.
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
            NotificationAlarmReceiver.schedule(context, notificationModel);
        }
    }
}
