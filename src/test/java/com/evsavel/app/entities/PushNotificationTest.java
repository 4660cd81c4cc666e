package com.evsavel.app.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.evsavel.app.core.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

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

    /** The app's statics outlive a test: start from this test's own database (and an empty queue). */
    @Before
    public void freshState() {
        ReflectionHelpers.setStaticField(Database.class, "instance", null);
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
