package com.evsavel.app.core.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.evsavel.app.core.notifications.base.NotificationScheduler;
import com.evsavel.app.core.notifications.data_sources.NotificationsDataSource;
import com.evsavel.app.core.notifications.interactors.LoadPendingNotificationsImpl;
import com.evsavel.app.core.notifications.interactors.SaveNotification;
import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** Local notifications: saved with an alarm at their time, and every saved one set again after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalNotificationsTest {

    @Test
    public void aSavedNotificationGetsItsAlarmAndIsSetAgainAfterARestart() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationsDataSource dataSource = new NotificationsDataSource(new SharedPreferenceManager(context));
        SaveNotification saveNotification = new SaveNotification(context, dataSource);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(alarmManager);

        NotificationModel d1 = new NotificationModel();
        d1.type = "lifecycle_d1";
        d1.trigger_date_notification = System.currentTimeMillis() + 86400000L;
        saveNotification.saveNotification(d1);
        saveNotification.saveNotification(null);

        assertEquals(1, dataSource.getAll().size());
        assertEquals(1, dataSource.getAll().get(0).id);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(d1.trigger_date_notification, alarm.triggerAtTime);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.evsavel.app.core.notifications.base.NotificationAlarmReceiver", fired.getComponent().getClassName());
        assertEquals("lifecycle_d1", ((NotificationModel) fired.getParcelableExtra("notification")).type);

        // a restart drops the alarms; BootReceiver's scheduler sets each saved one again
        alarms.getScheduledAlarms().clear();
        new NotificationScheduler(context, new LoadPendingNotificationsImpl(dataSource)).scheduleAllNotifications();
        assertEquals(d1.trigger_date_notification, alarms.getNextScheduledAlarm().triggerAtTime);

        dataSource.delete(dataSource.getAll().get(0));
        assertEquals(0, dataSource.getAll().size());
    }
}
