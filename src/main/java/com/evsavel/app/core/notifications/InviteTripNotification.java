package com.evsavel.app.core.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.evsavel.app.R;
import com.evsavel.app.core.tracking.events.notifications.local.ShowedLocalNotificationTrack;
import com.evsavel.app.model.viewmodel.NotificationModel;

import java.io.File;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import unnamed.ErrorLogger;
import com.bumptech.glide.Glide;

public class InviteTripNotification extends BaseNotifications {
  /**
   * ID, ORIGIN and TYPE are only put as extras on the content intent, labelling this notification
   * kind for whatever handles the deep link.
   */
  static final String ID = "invite_trip";
  static final String ORIGIN = "push";
  static final String TYPE = "invite_trip";

  @Inject public InviteTripNotification() {
  }

  public void sendNotification(final NotificationModel notificationModel) {
    if (notificationAllowed(notificationModel.type)) {
      // Glide refuses a blocking get() on the main thread, so building and sending both happen
      // here; the caller returns at once and never sees a result or error.
      new Thread(() -> {
        final Intent acceptIntent = new Intent(Intent.ACTION_VIEW,
            Uri.parse("evsavel://trip/" + notificationModel.tripId));
        acceptIntent.putExtra("subscribe_flag", true);
        // Fixed request code 1026 with FLAG_UPDATE_CURRENT means a later invite for the same trip
        // URI reuses this PendingIntent with its extras replaced, while a different tripId gives a
        // distinct one.
        final PendingIntent pendingIntentAccept =
            PendingIntent.getActivity(context, 1026, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final Intent contentIntent = new Intent(Intent.ACTION_VIEW,
            Uri.parse("evsavel://trip/" + notificationModel.tripId));
        contentIntent.putExtra("from_notification", true);
        contentIntent.putExtra("notification_id", ID);
        contentIntent.putExtra("notification_origin", ORIGIN);
        contentIntent.putExtra("notification_type", TYPE);
        // Request code 1027 keeps this PendingIntent apart from the accept one, since both intents
        // share action and URI and PendingIntent matching ignores extras.
        final PendingIntent contentPendingIntent =
            PendingIntent.getActivity(context, 1027, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder notificationBuilder =
            getNotificationBuilder(context.getString(R.string.notification_user_has_invited_you),
                notificationModel.message);

        // Images load only when both URLs are non-empty; otherwise the notification goes out as
        // plain text, without large icon, big-picture style or default sound, vibration and
        // lights.
        if (!notificationModel.user_avatar.isEmpty() && !notificationModel.big_image.isEmpty()) {
          try {
            // Each download is requested at 500 by 500 and blocks until Glide returns the file.
            final File big_image = Glide.with(context)
                .load(notificationModel.big_image)
                .downloadOnly(500, 500)
                .get();
            final File avatar = Glide.with(context)
                .load(notificationModel.user_avatar)
                .downloadOnly(500, 500)
                .get();

            // The avatar is the collapsed large icon; the big image is decoded twice, once as the
            // expanded picture and once as the expanded large icon.
            notificationBuilder.setLargeIcon(
                new BitmapDrawable(context.getResources(), avatar.getAbsolutePath()).getBitmap());
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(
                BitmapFactory.decodeFile(big_image.getAbsolutePath())).bigLargeIcon(BitmapFactory.decodeFile(big_image.getAbsolutePath())));
          } catch (InterruptedException e) {
            ErrorLogger.log(e);
          } catch (ExecutionException e) {
            ErrorLogger.log(e);
          }
        }
        notificationBuilder.setContentIntent(contentPendingIntent);
        notificationBuilder.addAction(R.drawable.ic_check_circle_white_36dp,
            context.getString(R.string.notification_accept_subscription), pendingIntentAccept);
        notificationBuilder.setChannelId(LifeCycleNotification.channelId);
        Notification n = notificationBuilder.build();
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        // The model's own id is the notification id here, unlike siblings that derive one from the
        // clock.
        send(notificationModel.id, n);

        // Tracking happens after the send; a failed image download only leaves the images out.
        new ShowedLocalNotificationTrack().setData(notificationModel.trackingKey).send();
      }).start();
    }
  }
}
