package com.evsavel.app.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Push notifications are kept for the inbox: one row per type and element, readable and deletable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushNotificationTest {

    private PushNotification like() {
        PushNotification n = new PushNotification();
        n.type = "like";
        n.element_id = "187";
        n.message = "Ana likes your experience";
        n.unread = "1";
        return n;
    }

    @Test
    public void storedOncePerTypeAndElementThenReadAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        PushNotification first = like();
        first.setOnDatabase(app);
        PushNotification again = like();
        again.setOnDatabase(app);
        assertTrue(first.id > 0);
        assertEquals(first.id, again.id);
        assertEquals(1, PushNotification.getNotifications(app).size());
        assertEquals("Ana likes your experience", PushNotification.getById(app, "" + first.id).message);

        PushNotification.readNotification(app, first.id);
        assertEquals(1, PushNotification.getById(app, "" + first.id).is_read);
        PushNotification.markAsUnread(app, first.id);
        assertEquals(0, PushNotification.getById(app, "" + first.id).is_read);

        PushNotification.deleteNotification(app, first.id);
        assertEquals(0, PushNotification.getNotifications(app).size());
    }
}
