/*
 * Shows a contest notification built from contest data fetched through GetContestInfo.
 * sendNotification starts the use case. On success, the listener fills a NotificationCompat
 * builder with the contest title and claim and a tap target to ContestDetailActivity, then has
 * Glide load the contest image. The notification is built, posted and tracked, and the model
 * passed to deleteNotification, only once the bitmap arrives. Until then nothing is shown.
 */
package com.evsavel.app.core.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.evsavel.app.R;
import com.evsavel.app.core.tracking.events.notifications.local.ShowedLocalNotificationTrack;
import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.ui.contest.detail.ContestDetailActivity;
import com.evsavel.app.ui.contest.model.ContestInfo;

import java.util.Date;

import javax.inject.Inject;

import com.evsavel.app.ui.listener.DataListener;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;

public class SimpleContestNotification extends BaseNotifications {

    private GetContestInfo getContestInfo;

    @Inject
    public SimpleContestNotification(GetContestInfo getContestInfo) {
        this.getContestInfo = getContestInfo;
    }

    public void sendNotification(final NotificationModel model) {
        getContestInfo.execute(new DataListener() {
            @Override
            public void onSuccess(Object o) {
                // The result arrives as an Object and is cast to ContestInfo, so a result of any
                // other type throws ClassCastException.
                showContestNotification((ContestInfo) o);
            }

            public void showContestNotification(final ContestInfo contest) {
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                // Set before the model goes into the bundle and before the tracking event reads
                // it, so both carry "d7_contest_only_text".
                model.trackingKey = "d7_contest_only_text";
                builder.setChannelId(LifeCycleNotification.channelId);

                Intent contestIntent = new Intent(context, ContestDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("init_by", "d7_contest_only_text");
                bundle.putString("contest_info", model.contestInfo);
                bundle.putBoolean("from_notification", true);
                // The whole model travels to ContestDetailActivity, along with the contest_info
                // string taken from it.
                bundle.putParcelable("notification", model);
                contestIntent.putExtras(bundle);

                // Fixed request code 5003 with FLAG_UPDATE_CURRENT. While an earlier contest
                // PendingIntent exists, it is reused and its extras are replaced with these.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 5003, contestIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                builder.setSmallIcon(R.drawable.ic_mininotif);
                builder.setContentTitle(contest.getContestTitle());
                builder.setContentText(contest.getContestClaim());

                // Load image and set notification fields
                Glide.with(context)
                        .load(contest.getContestImage())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation transition) {
                                // Scales to 200 by 200 without filtering, ignoring the source
                                // aspect ratio.
                                builder.setLargeIcon(Bitmap.createScaledBitmap(bitmap, 200, 200, false));
                                Notification notification = builder.build();
                                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                                notification.defaults |= Notification.DEFAULT_LIGHTS;
                                notification.defaults |= Notification.DEFAULT_VIBRATE;

                                // Send built notification
                                int mNotificationId = (int) new Date().getTime();
                                SimpleContestNotification.this.send(mNotificationId, notification);

                                // Showed tracking
                                new ShowedLocalNotificationTrack().setData(model.trackingKey).send();

                                // Runs only after the notification has been posted;
                                // deleteNotification is inherited.
                                SimpleContestNotification.this.deleteNotification(model);
                            }
                        });
            }

            @Override
            public void onError() {

            }
        });
    }
}
