package com.evsavel.app.core.notifications.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evsavel.app.model.viewmodel.NotificationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;

/**
 * A local notification's alarm: NotificationFactory shows it by its type, opening its place, unless
 * the user's notification settings leave that type out.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationAlarmReceiverTest {

    private Intent alarm(Context context, String type) {
        NotificationModel comment = new NotificationModel();
        comment.type = type;
        comment.poiId = "187";
        comment.message = "Ana commented on your picture";
        return new Intent(context, NotificationAlarmReceiver.class).putExtra("notification", comment);
    }

    @Test
    public void aCommentOnAPictureShowsItsPlaceUnlessPlacesAreSwitchedOff() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        new NotificationAlarmReceiver().onReceive(context, alarm(context, "commentinyourpic"));

        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Ana commented on your picture", shadowOf(shown).getContentText().toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        assertEquals("evsavel://poi/187", opens.getDataString());

        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("notifications", new HashSet<>(Collections.singleton("friends-checked"))).commit();
        new NotificationAlarmReceiver().onReceive(context, alarm(context, "commentinyourpic"));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
