package com.evsavel.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
import com.evsavel.app.entities.User;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The G1 shared preferences: what is written comes back, in the file the settings screen edits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FunctionsTest {

    @Test
    public void writtenValuesComeBackAndDefaultsOtherwise() {
        Application app = RuntimeEnvironment.getApplication();
        Functions.writeSharedPreference(app, "distance_unit", "mi");
        Functions.writeSharedPreference(app, "first_usage", false);
        Functions.writeSharedPreference(app, "last_created_albums", 1400000000L);
        assertEquals("mi", Functions.readSharedPreference(app, "distance_unit", "km"));
        assertFalse(Functions.readSharedPreference(app, "first_usage", true));
        assertEquals(1400000000L, Functions.readSharedPreference(app, "last_created_albums", 0L));
        // SettingsActivity's preference screens write the default preferences file
        assertEquals("mi", PreferenceManager.getDefaultSharedPreferences(app).getString("distance_unit", ""));

        Functions.deleteSharedPreference(app, "distance_unit");
        assertEquals("km", Functions.readSharedPreference(app, "distance_unit", "km"));
        assertTrue(Functions.readSharedPreference(app, "never_written", true));
    }

    @Test
    public void countersWrittenAsIntAreReadBackAsLong() {
        Application app = RuntimeEnvironment.getApplication();
        // AlbumCreator writes pictures.size(); TripsReadyDialogFragment reads it with a long default
        Functions.writeSharedPreference(app, "trips_pics_number", new ArrayList<String>(Arrays.asList("a", "b")).size());
        assertEquals(2L, Functions.readSharedPreference(app, "trips_pics_number", 0L));
    }

    @Test
    public void recentContactsAreKeptAsASet() {
        Application app = RuntimeEnvironment.getApplication();
        User.setRecentContactsIds(app, new ArrayList<String>(Arrays.asList("1", "2")));
        User.setRecentContactsIds(app, new ArrayList<String>(Arrays.asList("2", "3")));
        List<String> ids = User.getRecentContactsIds(app, 10);
        assertEquals(3, ids.size());
        assertTrue(ids.containsAll(Arrays.asList("1", "2", "3")));
    }
}
