/*
 * Shows scheduled local notifications. The type string of a NotificationModel chooses the target
 * activity, extras and tracking key. sendNotification builds the notification, takes the launch
 * intent from getIntentByType, and posts it with a clock-based id. It then sends a
 * ShowedLocalNotificationTrack event and deletes the model. getIntentByType writes trackingKey
 * onto the model, so it must run before the tracking event reads that key. No notificationAllowed
 * check is made here. channelId is public and static, and the other notification classes use it
 * too.
 */
package com.evsavel.app.core.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.evsavel.app.R;
import com.evsavel.app.core.tracking.events.notifications.local.ShowedLocalNotificationTrack;
import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.ui.activities.AlbumsActivity;
import com.evsavel.app.ui.activities.MainActivity;
import com.evsavel.app.ui.contest.popup.ContestPopUpActivity;
import com.evsavel.app.ui.activities.PoisRatingActivity;

import java.util.Date;

import javax.inject.Inject;

public class LifeCycleNotification extends BaseNotifications {

  /**
   * Read by the other notification classes, so changing it moves their notifications to the new
   * channel as well.
   */
  public static String channelId = "14";

  @Inject public LifeCycleNotification() {
  }

  public void sendNotification(final NotificationModel notificationModel) {
    final NotificationCompat.Builder notificationBuilder =
        getNotificationBuilder(R.drawable.ic_notification,
            context.getResources().getString(R.string.app_name), notificationModel.message);
    notificationBuilder.setChannelId(channelId);
    // Besides choosing the intent, this call sets notificationModel.trackingKey, which the
    // tracking event below relies on.
    final Intent mainIntent = getIntentByType(notificationModel);
    // Request code 0 and no flags are enough because getIntentByType gives every intent a unique
    // action, so no earlier PendingIntent is ever matched and reused.
    final PendingIntent pIntent = PendingIntent.getActivity(context, 0, mainIntent, 0);
    notificationBuilder.setContentIntent(pIntent);

    Notification n = notificationBuilder.build();
    n.flags |= Notification.FLAG_AUTO_CANCEL;
    n.defaults |= Notification.DEFAULT_LIGHTS;

    // The clock-based id means each lifecycle notification is posted alongside earlier ones, not
    // over them.
    send((int) new Date().getTime(), n);

    new ShowedLocalNotificationTrack().setData(notificationModel.trackingKey).send();

    //Eliminamos notificación enviada del modelo para que no quede pendiente como local
    deleteNotification(notificationModel);
  }

  /**
   * Maps the model type to a launch intent and tracking key, e.g. "lifecycle_d28_2" opens
   * MainActivity with initial_home_page PROFILE_PAGE and key "w3_profile".
   */
  private Intent getIntentByType(final NotificationModel notificationModel) {
    Intent mainIntent = null;
    if (notificationModel.type.equals("lifecycle_d1")) {
      mainIntent = new Intent(context, MainActivity.class);
      notificationModel.trackingKey = "d1_stream_home";
    } else if (notificationModel.type.equals("lifecycle_d3")) {
      mainIntent = new Intent(context, AlbumsActivity.class);
      notificationModel.trackingKey = "d3_trips";
    } else if (notificationModel.type.equals("lifecycle_d7")) {
      mainIntent = new Intent(context, PoisRatingActivity.class);
      mainIntent.putExtra("init_by", "d7_MR");
      notificationModel.trackingKey = "d7_MR";
      mainIntent.putExtra("initial_home_page", "MR_HOME_PAGE");
    } else if (notificationModel.type.equals("contest")) {
      mainIntent = new Intent(context, ContestPopUpActivity.class);
      mainIntent.putExtra("init_by", "d7_contest");
      // The contest popup gets the model's contestInfo directly as an extra.
      mainIntent.putExtra("contest_info", notificationModel.contestInfo);
      notificationModel.trackingKey = "d7_contest";
    } else if (notificationModel.type.equals("lifecycle_d28_1")) {
      mainIntent = new Intent(context, MainActivity.class);
      notificationModel.trackingKey = "w3_stream_home";
    } else if (notificationModel.type.equals("lifecycle_d28_2")) {
      mainIntent = new Intent(context, MainActivity.class);
      mainIntent.putExtra("initial_home_page", "PROFILE_PAGE");
      notificationModel.trackingKey = "w3_profile";
    } else if (notificationModel.type.equals("lifecycle_d28_3")) {
      mainIntent = new Intent(context, MainActivity.class);
      notificationModel.trackingKey = "w3_inspirator_categories";
      mainIntent.putExtra("initial_home_page", "INSPIRATOR_PAGE");
    } else if (notificationModel.type.equals("lifecycle_d28_4")) {
      mainIntent = new Intent(context, MainActivity.class);
      notificationModel.trackingKey = "w3_inspirator";
      mainIntent.putExtra("initial_home_page", "INSPIRATOR_PAGE");
    } else if (notificationModel.type.equals("lifecycle_d28_5")) {
      mainIntent = new Intent(context, AlbumsActivity.class);
      notificationModel.trackingKey = "w3_travels";
    }
    // The whole model travels as an extra, including the trackingKey just assigned above.
    mainIntent.putExtra("notification_lifecycle", notificationModel);
    // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK together with CLEAR_TOP
    // replaces whatever task was already open.
    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    mainIntent.putExtra("from_notification", true);
    // A millisecond action makes the intent unequal to earlier ones, so each PendingIntent keeps
    // its own extras.
    mainIntent.setAction(Long.toString(System.currentTimeMillis()));
    return mainIntent;
  }
}
