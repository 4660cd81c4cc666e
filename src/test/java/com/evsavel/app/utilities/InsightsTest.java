package com.evsavel.app.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import com.evsavel.app.core.Database;
import com.evsavel.app.core.Functions;
import com.evsavel.stubserver.StubServer;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Screen views are queued, written in batches of 41 and sent to the stats endpoint, then dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InsightsTest {

    private static int views(Application app) {
        Cursor c = Database.getInstance(app).rawQuery("SELECT COUNT(*) FROM raw_views", null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    private static void waitFor(Application app, int expected) throws InterruptedException {
        for (int i = 0; i < 100 && views(app) != expected; i++) {
            Thread.sleep(100);
        }
    }

    /** The app's statics outlive a test: start from this test's own database (and an empty queue). */
    @Before
    public void freshState() {
        ReflectionHelpers.setStaticField(Database.class, "instance", null);
        ReflectionHelpers.setStaticField(Insights.class, "querys", new ArrayList<String>());
    }

    @Test
    public void viewsAreWrittenInBatchesAndDroppedOnceSent() throws Exception {
        StubServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 40; i++) {
            Insights.trackView(app, "poi", "1", "11", "101", "" + i);
        }
        Thread.sleep(300);
        assertEquals(0, views(app)); // the first 40 wait in memory
        Insights.trackView(app, "poi", "1", "11", "101", "40");
        waitFor(app, 41);
        assertEquals(41, views(app));

        Insights.dispatchData(app);
        waitFor(app, 0);
        assertEquals(0, views(app));
        assertTrue(Functions.readSharedPreference(app, "last_event_time_sended", 0L) > 0);
    }
}
