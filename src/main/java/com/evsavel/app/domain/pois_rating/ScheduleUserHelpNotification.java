package com.evsavel.app.domain.pois_rating;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.core.notifications.base.NotificationDateGenerator;
import com.evsavel.app.core.notifications.base.NotificationScheduler;
import com.evsavel.app.core.notifications.data_sources.NotificationsDataSource;
import com.evsavel.app.model.viewmodel.NotificationModel;

/**
 * Saves, off the main thread, the local notification (type user_help_experience) that tells the
 * user, three days on, how many travellers a long experience of a place (its title and special
 * score) may help, and sets its alarm.
 */
public class ScheduleUserHelpNotification {

    static final int DAYS = 3;

    private final ThreadExecutor executor;
    private final Context context;
    private final NotificationsDataSource notificationsDataSource;

    public ScheduleUserHelpNotification(ThreadExecutor executor, Context context,
                                        NotificationsDataSource notificationsDataSource) {
        this.executor = executor;
        this.context = context;
        this.notificationsDataSource = notificationsDataSource;
    }

    public void schedule(final String poiId, final String title, final int specialScore) {
        executor.execute(new Runnable() {
            @Override public void run() {
                NotificationModel notificationModel = new NotificationModel();
                notificationModel.type = "user_help_experience";
                notificationModel.poiId = poiId;
                notificationModel.message = context.getString(R.string.user_help_notification, title, specialScore);
                notificationModel.trigger_date_notification =
                        new NotificationDateGenerator().getTimeForNDaysLifecycleNotification(DAYS);
                notificationsDataSource.save(notificationModel);
                NotificationScheduler.setAlarm(context, notificationModel);
            }
        });
    }
}
