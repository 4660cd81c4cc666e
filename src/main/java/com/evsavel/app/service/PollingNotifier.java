package com.evsavel.app.service;

import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.evsavel.app.R;
import com.evsavel.app.core.notifications.BaseNotifications;
import com.evsavel.app.model.ProgressState;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The notifications of the trips upload that PollingService runs: one that follows its progress
 * (pictures sent of those announced, done), one for the originals still to send and one that asks
 * to log in. Once hidden, the progress one stays away.
 */
@Singleton
public class PollingNotifier extends BaseNotifications {

    static final int PROGRESS_ID = 3001;
    static final int NOT_LOGGED_IN_ID = 3002;

    private boolean progressVisible = true;

    @Inject
    public PollingNotifier() {
    }

    public void notifyProgress(ProgressState progressState) {
        if (!progressVisible) {
            return;
        }
        String text;
        int sent = 0;
        int total = 0;
        if (progressState.state == 6) {
            text = context.getString(R.string.album_upload_finish);
        } else if (progressState.state == 1 || progressState.state == 2) {
            sent = progressState.state == 1 ? progressState.thumbnailCount : progressState.originalCount;
            total = progressState.state == 1 ? progressState.totalPictures
                    : progressState.originalCount + Math.max(progressState.originalPicturesLeft, 0);
            text = context.getString(R.string.picture_uploaded_of).replace("_PROGRESS_", "" + sent)
                    .replace("_TOTAL_", "" + total);
        } else {
            text = context.getString(R.string.SharingPicturesAreStillUploadingNotificationDescription);
        }
        NotificationCompat.Builder builder = getNotificationBuilder(context.getString(R.string.app_name), text)
                .setOngoing(progressState.state != 6)
                .setAutoCancel(progressState.state == 6);
        if (total > 0) {
            builder.setProgress(total, sent, false);
        }
        send(PROGRESS_ID, builder.build());
    }

    public void notifyPicturesLeft(int picturesLeft) {
        if (!progressVisible) {
            return;
        }
        if (picturesLeft > 0) {
            send(PROGRESS_ID, getNotificationBuilder(context.getString(R.string.app_name),
                    context.getString(R.string.SharingPicturesAreStillUploadingNotificationDescription) + " (" + picturesLeft + ")")
                    .build());
        } else {
            NotificationManagerCompat.from(context).cancel(PROGRESS_ID);
        }
    }

    public void notifyNotLoggedIn() {
        send(NOT_LOGGED_IN_ID, getNotificationBuilder(context.getString(R.string.app_name),
                context.getString(R.string.login_needed)).build());
    }

    public void setProgressVisible(boolean visible) {
        progressVisible = visible;
        if (!visible) {
            NotificationManagerCompat.from(context).cancel(PROGRESS_ID);
        }
    }
}
