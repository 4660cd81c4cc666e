package com.evsavel.app.features.trips.trips.interactors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.sql.MnSQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The onboarding's purge of old trips empties the old version's trips table and answers success. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PurgeTripsTest {

    @Test
    public void oldTripsAreRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MnSQLiteOpenHelper.instance = null;
        MnSQLiteOpenHelper helper = MnSQLiteOpenHelper.getInstance(app);
        helper.getMyWritableDatabase().execSQL("INSERT INTO trips (id, name) VALUES (?, ?)", new Object[]{7, "Rome"});

        PurgeTrips purgeTrips = new PurgeTrips();
        purgeTrips.context = app;
        purgeTrips.executor = new ThreadExecutor();
        purgeTrips.mainThread = new MainThread();
        final String[] result = new String[1];
        purgeTrips.execute(new PurgeTrips.Callback() {
            @Override
            public void onSuccess() {
                result[0] = "success";
            }

            @Override
            public void onError() {
                result[0] = "error";
            }
        });
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("success", result[0]);
        assertTrue(DatabaseUtils.queryNumEntries(helper.getMyWritableDatabase(), "trips") == 0);
    }
}
