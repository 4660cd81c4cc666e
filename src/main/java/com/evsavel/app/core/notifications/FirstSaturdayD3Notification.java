package com.evsavel.app.core.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.evsavel.app.R;
import com.evsavel.app.model.viewmodel.NotificationModel;

import java.util.Date;

import javax.inject.Inject;

/**
 * The saved first-saturday reminder (SaveLifecycleNotifications); opens the places around the user.
 */
public class FirstSaturdayD3Notification extends BaseNotifications {

  static final String ID = "first_saturday";
  static final String ORIGIN = "local";
  static final String TYPE = "first_saturday";

  @Inject public FirstSaturdayD3Notification() {
  }

  public void sendNotification(final NotificationModel notificationModel) {
    if (notificationAllowed(notificationModel.type)) {
      final Intent contentIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("evsavel://home/nearby"));
      contentIntent.putExtra("from_notification", true);
      contentIntent.putExtra("notification_id", ID);
      contentIntent.putExtra("notification_origin", ORIGIN);
      contentIntent.putExtra("notification_type", TYPE);
      // Read by DrawerPresenter.onNotificationOpened: day 1 tracks the first-saturday open.
      contentIntent.putExtra("initial_home_page", 1);
      final PendingIntent contentPendingIntent =
          PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

      final NotificationCompat.Builder notificationBuilder =
          getNotificationBuilder(context.getString(R.string.app_name), notificationModel.message);
      notificationBuilder.setContentIntent(contentPendingIntent);
      notificationBuilder.setChannelId(LifeCycleNotification.channelId);
      Notification n = notificationBuilder.build();
      n.flags |= Notification.FLAG_AUTO_CANCEL;
      send((int) new Date().getTime(), n);
      // A saved local notification is shown once: it leaves the pending ones.
      deleteNotification(notificationModel);
    }
  }
}
