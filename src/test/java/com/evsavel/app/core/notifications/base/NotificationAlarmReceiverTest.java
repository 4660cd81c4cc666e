package com.evsavel.app.core.notifications.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

    @Test
    public void aTripInvitationsAcceptButtonSubscribesWhileItsBodyOnlyOpensTheTrip() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationModel invite = new NotificationModel();
        invite.id = 7;
        invite.type = "invitetrip";
        invite.tripId = "301";
        invite.message = "Ana invited you to her trip";
        invite.user_avatar = "";
        invite.big_image = "";
        new NotificationAlarmReceiver().onReceive(context,
                new Intent(context, NotificationAlarmReceiver.class).putExtra("notification", invite));
        // the invitation is built on a thread of its own
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
        }

        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent accept = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        assertEquals("evsavel://trip/301", accept.getDataString());
        assertTrue(accept.getBooleanExtra("subscribe_flag", false));
        assertFalse(shadowOf(shown.contentIntent).getSavedIntent().hasExtra("subscribe_flag"));
    }
}
