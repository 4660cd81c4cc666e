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
 * A push: someone follows the user (element_id is the follower's id); opens the follower's profile.
 */
public class FollowerNotification extends BaseNotifications {

  static final String ID = "follower";
  static final String ORIGIN = "push";
  static final String TYPE = "follower";

  @Inject public FollowerNotification() {
  }

  public void sendNotification(final NotificationModel notificationModel) {
    if (notificationAllowed(notificationModel.type)) {
      final Intent contentIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("evsavel://profile/" + notificationModel.element_id));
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
    }
  }
}
