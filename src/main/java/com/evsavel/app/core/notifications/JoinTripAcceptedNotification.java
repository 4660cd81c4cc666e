/*
 * Posts the notification confirming a join request was accepted, only when notificationAllowed
 * passes for the model's type. Unlike the image-loading siblings, it runs on the calling thread.
 * Tapping opens the trip deep link with tracking extras, and a share action opens the same link
 * with share_flag. A clock-based id serves both as the content PendingIntent's request code and as
 * the posted notification id.
 */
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

public class JoinTripAcceptedNotification extends BaseNotifications {

  static final String ID = "join_trip_accepted";
  static final String ORIGIN = "push";
  static final String TYPE = "join_trip_accepted";

  @Inject public JoinTripAcceptedNotification() {
  }

  public void sendNotification(final NotificationModel notificationModel) {
    if (notificationAllowed(notificationModel.type)) {
      final Intent acceptIntent = new Intent(Intent.ACTION_VIEW,
          Uri.parse("evsavel://trip/" + notificationModel.tripId));
      acceptIntent.putExtra("share_flag", true);
      // Request code 1026 matches the one in InviteTripNotification; for the same trip URI,
      // FLAG_UPDATE_CURRENT makes the two share one PendingIntent whose extras the last call sets.
      final PendingIntent pendingIntentAccept =
          PendingIntent.getActivity(context, 1026, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT);

      final Intent contentIntent = new Intent(Intent.ACTION_VIEW,
          Uri.parse("evsavel://trip/" + notificationModel.tripId));
      contentIntent.putExtra("from_notification", true);
      contentIntent.putExtra("notification_id", ID);
      contentIntent.putExtra("notification_origin", ORIGIN);
      contentIntent.putExtra("notification_type", TYPE);
      // Only the low 32 bits of the epoch milliseconds survive the cast, e.g. 4294967297 becomes
      // 1; ids still differ between calls in different milliseconds.
      final int notificationId = (int) new Date().getTime();
      final PendingIntent contentPendingIntent =
          PendingIntent.getActivity(context, notificationId, contentIntent,
              PendingIntent.FLAG_UPDATE_CURRENT);

      final NotificationCompat.Builder notificationBuilder =
          getNotificationBuilder(R.drawable.ic_notification,
              context.getString(R.string.notification_title_contributed_success),
              notificationModel.message);

      notificationBuilder.setContentIntent(contentPendingIntent);
      // Auto-cancel is set on the builder and again as a flag on the built Notification below;
      // both dismiss it on tap.
      notificationBuilder.setAutoCancel(true);
      notificationBuilder.addAction(R.drawable.ic_more_white_48dp,
          context.getString(R.string.share_your_travel), pendingIntentAccept);
      notificationBuilder.setChannelId(LifeCycleNotification.channelId);
      Notification n = notificationBuilder.build();
      n.flags |= Notification.FLAG_AUTO_CANCEL;
      send(notificationId, n);
    }
  }
}
