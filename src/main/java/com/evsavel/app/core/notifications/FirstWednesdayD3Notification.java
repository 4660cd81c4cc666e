package com.evsavel.app.core.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.evsavel.app.R;
import com.evsavel.app.model.viewmodel.NotificationModel;

import java.util.Date;

import javax.inject.Inject;

/**
 * The saved first-wednesday reminder (SaveLifecycleNotifications); opens the inspirator.
 */
public class FirstWednesdayD3Notification extends BaseNotifications {

  static final String ID = "first_wednesday";
  static final String ORIGIN = "local";
  static final String TYPE = "first_wednesday";

  @Inject public FirstWednesdayD3Notification() {
  }

  public void sendNotification(final NotificationModel notificationModel) {
    if (notificationAllowed(notificationModel.type)) {
      send((int) new Date().getTime(), buildNotification(notificationModel));
      // A saved local notification is shown once: it leaves the pending ones.
      deleteNotification(notificationModel);
    }
  }

  /**
   * The admin tools' test send: shown at once through the given manager, nothing saved is deleted.
   */
  public void sendNotification(NotificationManagerCompat notificationManager,
      final NotificationModel notificationModel) {
    notificationManager.notify((int) new Date().getTime(), buildNotification(notificationModel));
  }

  private Notification buildNotification(final NotificationModel notificationModel) {
    final Intent contentIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("evsavel://home/inspirator"));
    contentIntent.putExtra("from_notification", true);
    contentIntent.putExtra("notification_id", ID);
    contentIntent.putExtra("notification_origin", ORIGIN);
    contentIntent.putExtra("notification_type", TYPE);
    // Read by DrawerPresenter.onNotificationOpened: day 2 tracks the first-wednesday open.
    contentIntent.putExtra("initial_home_page", 2);
    final PendingIntent contentPendingIntent =
        PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    final NotificationCompat.Builder notificationBuilder =
        getNotificationBuilder(context.getString(R.string.app_name), notificationModel.message);
    notificationBuilder.setContentIntent(contentPendingIntent);
    notificationBuilder.setChannelId(LifeCycleNotification.channelId);
    Notification n = notificationBuilder.build();
    n.flags |= Notification.FLAG_AUTO_CANCEL;
    return n;
  }
}
