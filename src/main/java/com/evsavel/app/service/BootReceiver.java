/*
 * On any broadcast it receives, extends the application object graph with
 * LoadPendingNotificationsModule, injects the scheduler field and asks it to schedule every
 * notification.
 */
package com.evsavel.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evsavel.app.EvsavelApplication;
import com.evsavel.app.core.notifications.LoadPendingNotificationsModule;
import com.evsavel.app.core.notifications.base.NotificationScheduler;

import javax.inject.Inject;

public class BootReceiver extends BroadcastReceiver {

  @Inject NotificationScheduler notificationScheduler;

  @Override public void onReceive(Context context, Intent intent) {
    ((EvsavelApplication) context.getApplicationContext()).getObjectGraph()
        .plus(new LoadPendingNotificationsModule())
        .inject(this);
    // This works only after the inject call above sets the field; called earlier, the field would
    // be null.
    notificationScheduler.scheduleAllNotifications();
  }
}
