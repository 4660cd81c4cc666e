package com.evsavel.app.core.notifications.interactors;

import android.content.Context;

import com.evsavel.app.core.notifications.base.NotificationScheduler;
import com.evsavel.app.core.notifications.data_sources.NotificationsDataSource;
import com.evsavel.app.model.viewmodel.NotificationModel;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Saves a local notification and sets its alarm. A null model (a date already gone) is skipped.
 */
public class SaveNotification {

    private final NotificationsDataSource notificationsDataSource;
    private final Context context;

    @Inject
    public SaveNotification(@Named("ApplicationContext") Context context, NotificationsDataSource notificationsDataSource) {
        this.context = context;
        this.notificationsDataSource = notificationsDataSource;
    }

    public void saveNotification(NotificationModel notificationModel) {
        if (notificationModel == null) {
            return;
        }
        notificationsDataSource.save(notificationModel);
        NotificationScheduler.setAlarm(context, notificationModel);
    }
}
