/*
 * Posts a "like received" notification that opens PoiActivity for the liked point. It only runs
 * when notificationAllowed passes for the model's type. A new thread does the work so Glide can
 * block while downloading the liker's avatar. A clock-based id doubles as the PendingIntent
 * request code and the posted notification id. No tracking event is sent.
 */
package com.evsavel.app.core.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.evsavel.app.R;
import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.ui.activities.PoiActivity;

import java.io.File;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import unnamed.ErrorLogger;
import com.bumptech.glide.Glide;
import unnamed.ImageUrlBuilder;

public class LikeReceivedNotification extends BaseNotifications {
  static final String ID = "like_received";
  static final String ORIGIN = "push";
  static final String TYPE = "like_received";

  @Inject public LikeReceivedNotification() {
  }

  public void sendNotification(final NotificationModel notificationModel) {
    if (notificationAllowed(notificationModel.type)) {
      new Thread(() -> {
        // An explicit PoiActivity intent, unlike the deep links in the trip notifications; poi_id
        // names the point to show.
        final Intent intent = new Intent(context, PoiActivity.class);
        intent.putExtra("poi_id", notificationModel.poiId);
        intent.putExtra("from_notification", true);
        intent.putExtra("notification_id", ID);
        intent.putExtra("notification_origin", ORIGIN);
        intent.putExtra("notification_type", TYPE);

        final int notificationId = (int) new Date().getTime();
        // Using the per-call id as the request code with flags 0 keeps each notification's
        // PendingIntent separate, each with its own poi_id.
        final PendingIntent pIntent =
            PendingIntent.getActivity(context, notificationId, intent, 0);
        final NotificationCompat.Builder notificationBuilder =
            getNotificationBuilder(context.getString(R.string.stream_notification_like_title),
                notificationModel.message);

        // With an empty avatar URL, no large icon is set.
        if (!notificationModel.user_avatar.isEmpty()) {
          try {
            // Fetched at 1000 by 1000, then decoded and passed to ImageUrlBuilder.resize with 500
            // by 500 as the large icon.
            final File avatar = Glide.with(context)
                .load(notificationModel.user_avatar)
                .downloadOnly(1000, 1000)
                .get();
            notificationBuilder.setLargeIcon(ImageUrlBuilder.resize(
                BitmapFactory.decodeFile(avatar.getAbsolutePath()), 500, 500));
          } catch (InterruptedException e) {
            ErrorLogger.log(e);
          } catch (ExecutionException e) {
            ErrorLogger.log(e);
          }
        }
        notificationBuilder.setChannelId(LifeCycleNotification.channelId);
        notificationBuilder.setContentIntent(pIntent);
        Notification n = notificationBuilder.build();
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        send(notificationId, n);
      }).start();
    }
  }
}
