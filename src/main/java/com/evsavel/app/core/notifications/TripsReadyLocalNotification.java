package com.evsavel.app.core.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.evsavel.app.R;

import java.util.Date;

import javax.inject.Inject;

/**
 * The trips found on the device are ready to look at; opens the home screen. NotificationFactory
 * passes no model, so the texts are the app's own.
 */
public class TripsReadyLocalNotification extends BaseNotifications {

  static final String ID = "trips_ready";
  static final String ORIGIN = "local";
  static final String TYPE = "trips_ready";

  @Inject public TripsReadyLocalNotification() {
  }

  public void sendNotification() {
    if (notificationAllowed(TYPE)) {
      final Intent contentIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("evsavel://home"));
      contentIntent.putExtra("from_notification", true);
      contentIntent.putExtra("notification_id", ID);
      contentIntent.putExtra("notification_origin", ORIGIN);
      contentIntent.putExtra("notification_type", TYPE);
      final PendingIntent contentPendingIntent =
          PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

      final NotificationCompat.Builder notificationBuilder =
          getNotificationBuilder(context.getString(R.string.TravelsFirstTimeNotificationTitle),
              context.getString(R.string.TravelsFirstTimeNotificationSubtitle));
      notificationBuilder.setContentIntent(contentPendingIntent);
      notificationBuilder.setChannelId(LifeCycleNotification.channelId);
      Notification n = notificationBuilder.build();
      n.flags |= Notification.FLAG_AUTO_CANCEL;
      send((int) new Date().getTime(), n);
    }
  }
}
