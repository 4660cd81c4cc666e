package com.evsavel.app.service;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evsavel.app.core.Functions;
import com.evsavel.app.core.MnDbHelper;
import com.evsavel.app.model.AlbumNotification;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The broadcasts that drive the importer: the relive alarm of one trip, and the connectivity and
 * power changes that start the gallery scan and the reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private Context context;
    private TravelsDatabaseHelper db;

    @Before
    public void freshDatabase() throws Exception {
        for (String f : new String[]{"instance", "helperInstance"}) {
            java.lang.reflect.Field field = TravelsDatabaseHelper.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        java.lang.reflect.Field open = Class.forName(TravelsDatabaseHelper.class.getName() + "$TravelsDatabase").getDeclaredField("myWritableDb");
        open.setAccessible(true);
        open.set(null, null);
        context = RuntimeEnvironment.getApplication();
        db = TravelsDatabaseHelper.getInstance(context);
    }

    private int trip(int tripId) {
        ContentValues cv = new ContentValues();
        cv.put("title", "Rome");
        cv.put("hash_control", "h" + tripId);
        cv.put("min_date", 1000L);
        cv.put("max_date", 2000L);
        cv.put("trip_id", tripId);
        int id = (int) db.getMyWritableDatabase().insert("album_clusters", null, cv);
        ContentValues pic = new ContentValues();
        pic.put("path", context.getCacheDir() + "/rome" + tripId + ".jpg");
        pic.put("album_id", id);
        db.getMyWritableDatabase().insert("gallery_pictures", null, pic);
        return id;
    }

    private Intent alarm(int albumId, long date) {
        return new Intent(context, AlarmReceiver.class).putExtra("album_id", albumId).putExtra("notification_date", date).putExtra("months", 2);
    }

    @Test
    public void reliveAlarmShowsTheTripAndMarksItsReminderShown() {
        int album = trip(0);
        db.queueReliveNotification(album, 5000L, 0, 2);

        new AlarmReceiver().onReceive(context, alarm(album, 5000L));

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("2 months ago you were on this trip", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
        assertEquals(0, db.getAllQueuedReliveNotifications().size());
    }

    @Test
    public void reliveAlarmOfAPublishedTripWaitsForALoggedUser() {
        MnDbHelper.getInstance(context).saveConfiguration("iul_id", "");
        int album = trip(77);
        db.queueReliveNotification(album, 5000L, 77, 12);

        new AlarmReceiver().onReceive(context, alarm(album, 5000L));

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        assertEquals(1, db.getAllQueuedReliveNotifications().size());
    }

    private List<Integer> startedMethods() {
        List<Integer> methods = new ArrayList<Integer>();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent started;
        while ((started = app.getNextStartedService()) != null) {
            assertEquals(AlbumCreatorService.class.getName(), started.getComponent().getClassName());
            methods.add(started.getIntExtra("method", -1));
        }
        return methods;
    }

    private void wifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void powerOnWifiStartsTheRemindersAndTheGalleryScanOncePerDay() {
        wifi();
        ConnectivityReceiver receiver = new ConnectivityReceiver();

        receiver.onReceive(context, new Intent(Intent.ACTION_POWER_CONNECTED));
        List<Integer> first = startedMethods();
        assertEquals(true, first.contains(AlbumCreatorService.METHOD_PROCESS_RELIVE_NOTIFICATIONS));
        assertEquals(true, first.contains(AlbumCreatorService.METHOD_CREATE_ALBUM));

        // within 24 hours only the reminders run again
        receiver.onReceive(context, new Intent(Intent.ACTION_POWER_CONNECTED));
        List<Integer> second = startedMethods();
        assertEquals(true, second.contains(AlbumCreatorService.METHOD_PROCESS_RELIVE_NOTIFICATIONS));
        assertEquals(false, second.contains(AlbumCreatorService.METHOD_CREATE_ALBUM));
    }

    @Test
    public void connectivityChangesDoNotPostponeTheAccurateNaming() {
        wifi();
        Functions.writeSharedPreference(context, "albums_notifications_last_check", Utilities.getTimestamp() - 9 * 3600);
        AlbumNotification pending = new AlbumNotification();
        pending.album_id = 5;
        ArrayList<AlbumNotification> pendingList = new ArrayList<AlbumNotification>();
        pendingList.add(pending);
        db.insertNewAlbumNotifications(pendingList);
        ConnectivityReceiver receiver = new ConnectivityReceiver();

        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        startedMethods();
        receiver.onReceive(context, new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(true, startedMethods().contains(AlbumCreatorService.METHOD_GET_ACCURATE_POIS));
    }

    @Test
    @Config(qualifiers = "sw720dp")
    public void tabletsIgnoreTheBroadcasts() {
        wifi();
        new ConnectivityReceiver().onReceive(context, new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
