package com.evsavel.app.notification.pois_rating;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.evsavel.app.R;
import com.evsavel.app.core.notifications.BaseNotifications;
import com.evsavel.app.core.notifications.LifeCycleNotification;
import com.evsavel.app.model.viewmodel.NotificationModel;

import java.util.Date;

import javax.inject.Inject;

/**
 * The saved reminder to finish a place's experience (type user_help_experience); its message, opening the place.
 */
public class UserHelpNotification extends BaseNotifications {

  static final String ID = "user_help_experience";
  static final String ORIGIN = "local";
  static final String TYPE = "user_help_experience";

  @Inject public UserHelpNotification() {
  }

  public void sendNotification(final NotificationModel notificationModel) {
    if (notificationAllowed(notificationModel.type)) {
      final Intent contentIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("evsavel://poi/" + notificationModel.poiId));
      contentIntent.putExtra("from_notification", true);
      contentIntent.putExtra("notification_id", ID);
      contentIntent.putExtra("notification_origin", ORIGIN);
      contentIntent.putExtra("notification_type", TYPE);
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
