package com.evsavel.app.data.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

/** A data push becomes a notification that opens its deep link; one without a deep link is dropped. */
@RunWith(RobolectricTestRunner.class)
public class PushListenerServiceTest {

    @Test
    public void aPushShowsItsTextAndOpensItsLinkButNeedsOne() {
        PushListenerService service = Robolectric.buildService(PushListenerService.class).create().get();
        HashMap<String, String> data = new HashMap<>();
        data.put("message", "Lisbon is waiting");
        data.put("desc", "Ten places to see this weekend");
        data.put("trigger_id", "42");
        data.put("action", "evsavel://destination/12");
        data.put("button1_text", "Save");
        data.put("button1_action", "evsavel://save/12");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(42);
        assertEquals("Lisbon is waiting", shadowOf(shown).getContentTitle().toString());
        assertEquals("Ten places to see this weekend", shadowOf(shown).getContentText().toString());
        assertEquals(1, shown.actions.length);
        List<Intent> opens = shadowOf(shown.contentIntent).getSavedIntents() == null ? null
                : java.util.Arrays.asList(shadowOf(shown.contentIntent).getSavedIntents());
        Intent link = opens.get(opens.size() - 1);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("evsavel://destination/12", link.getDataString());
        assertEquals(42, link.getIntExtra("trigger_id", 0));

        data.remove("action");
        data.put("trigger_id", "43");
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertTrue(shadowOf(manager).getNotification(43) == null);
    }

    @Test
    public void aPushWithoutATriggerIdIsShownWithoutACrash() {
        PushListenerService service = Robolectric.buildService(PushListenerService.class).create().get();
        HashMap<String, String> data = new HashMap<>();
        data.put("message", "Lisbon is waiting");
        data.put("action", "evsavel://destination/12");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
