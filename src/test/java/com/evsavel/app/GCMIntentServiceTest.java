package com.evsavel.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A GCM push reaching GCMIntentService is stored once and shown as a notification. */
@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    private static Intent push(String type, String msg, String user) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("type", type).putExtra("msg", msg).putExtra("user", user)
                .putExtra("unread", "1").putExtra("sound", "0");
    }

    @Test
    public void genericUriPushIsShownOnce() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildIntentService(GCMIntentService.class, push("generic_uri", "A new place near you", "evsavel://poi/187")).create().handleIntent();
        assertEquals(1, shown(nm).size());
        Notification n = shown(nm).get(0);
        Intent open = shadowOf(n.contentIntent).getSavedIntents()[0];
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("evsavel://poi/187", open.getDataString());

        // the same push again (type and message) is recognised and dropped
        Robolectric.buildIntentService(GCMIntentService.class, push("generic_uri", "A new place near you", "evsavel://poi/187")).create().handleIntent();
        assertEquals(1, shown(nm).size());
    }

    /** The notifications with the push's text (the LED flash posts one of its own, without text). */
    private static List<Notification> shown(NotificationManager nm) {
        List<Notification> found = new ArrayList<Notification>();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            CharSequence text = shadowOf(n).getContentText();
            if (text != null && "A new place near you".contentEquals(text)) found.add(n);
        }
        return found;
    }
}
