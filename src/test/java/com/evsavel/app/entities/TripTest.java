package com.evsavel.app.entities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Which trips the user downloaded and keeps offline, as the trip lists ask for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TripTest {

    @Test
    public void downloadedAndOfflineMarksAreSetAndCleared() {
        Application app = RuntimeEnvironment.getApplication();
        Trip.setDownloadedByMe(app, "12", true);
        Trip.setDownloadedByMe(app, "12", true);
        assertTrue(Trip.getDownloadedByMe(app, "12"));
        Trip.setDownloadedByMe(app, "12", false);
        assertFalse(Trip.getDownloadedByMe(app, "12"));

        Trip.setOfflineOnDatabase(app, "12", 1, "2014-05-02");
        Trip.setOfflineOnDatabase(app, "12", 1, "2014-06-01");
        assertTrue(Trip.getOfflineFromDatabase(app, "12"));
        Trip.setOfflineOnDatabase(app, "12", 0, "");
        assertFalse(Trip.getOfflineFromDatabase(app, "12"));
    }
}
