package com.evsavel.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.HomeHistory;
import com.evsavel.app.utilities.Utilities;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The logged user, the home history and the hashes of shown pushes live in MnDbHelper's database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MnDbHelperTest {

    @Test
    public void loggedUserIsStoredAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        User u = new User();
        u.id = "7";
        u.name = "Ana";
        u.logged_in = "1";
        u.setOnDatabase(app, true);
        assertEquals("7", User.getLoggedUserId(app));
        assertEquals("Ana", User.getLoggedjsonUser(app).NAME);

        User notLogged = new User();
        notLogged.id = "8";
        notLogged.setOnDatabase(app, true);
        assertEquals("7", User.getLoggedUserId(app));
    }

    @Test
    public void homeHistoryGivesTheNewestTenAndSkipsBlankNames() {
        Application app = RuntimeEnvironment.getApplication();
        MnDbHelper db = MnDbHelper.getInstance(app);
        for (int i = 1; i <= 12; i++) {
            db.saveHomeHistory("City " + i, "", i, "city", "", 1, "0", "0", 0);
        }
        db.saveHomeHistory("  ", "", 99, "city", "", 1, "0", "0", 0);
        ArrayList<HomeHistory> history = db.getHomeHistory();
        assertEquals(10, history.size());
        assertEquals("City 12", history.get(0).destination_name);
    }

    @Test
    public void pushHashStoredTwoDaysAgoCountsAsNew() {
        MnDbHelper db = MnDbHelper.getInstance(RuntimeEnvironment.getApplication());
        ContentValues cv = new ContentValues();
        cv.put(MnDbHelper.ROWS_NOTIFICATIONS_HASH, "old-push");
        cv.put(MnDbHelper.ROWS_NOTIFICATIONS_DATE, Utilities.now() / 1000 - 2 * 86400L);
        db.getMyWritableDatabase().insert(MnDbHelper.TABLE_NOTIFICATIONS, null, cv);
        assertFalse(db.checkNotification("old-push"));
    }

    @Test
    public void pushHashWrittenJustNowCountsAsSeen() {
        MnDbHelper db = MnDbHelper.getInstance(RuntimeEnvironment.getApplication());
        db.writeNotification("new-push");
        assertTrue(db.checkNotification("new-push"));
    }
}
