package com.evsavel.app.service;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import com.evsavel.app.base.repository.datasource.PollingMessageDataSource;
import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import unnamed.ResumeUploadEvent;
import unnamed.TripUpdatedEvent;
import unnamed.WifiStateEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PollingService, started as ServiceControl starts it once the gallery is read: it asks the
 * stand-in server for the messages of the trip being uploaded and runs each as its command.
 */
@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest {

    private Application app;
    private StubServer server;
    private TripsDataSource trips;
    private PollingMessageDataSource messages;
    private SharedPreferenceManager preferences;
    private TravelsDatabaseHelper db;
    private ServiceController<PollingService> service;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        app = RuntimeEnvironment.getApplication();
        for (String f : new String[]{"instance", "helperInstance"}) {
            java.lang.reflect.Field field = TravelsDatabaseHelper.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        java.lang.reflect.Field open = Class.forName(TravelsDatabaseHelper.class.getName() + "$TravelsDatabase").getDeclaredField("myWritableDb");
        open.setAccessible(true);
        open.set(null, null);
        db = TravelsDatabaseHelper.getInstance(app);
        preferences = new SharedPreferenceManager(app);
        trips = new TripsDataSource(app, preferences);
        messages = new PollingMessageDataSource(preferences);
        AlbumTripItem trip = new AlbumTripItem();
        trip.id = "t1";
        trip.reference = "ref-1";
        trip.tripName = "Untitled";
        trips.saveTrip(trip);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    private void message(String type, String json) {
        JsonObject message = new JsonObject();
        message.addProperty("trip_reference", "ref-1");
        message.addProperty("type", type);
        message.addProperty("json", json);
        message.addProperty("tripId", "t1");
        server.store().add("polling_messages", message);
    }

    /** A gallery picture (its gallery id), kept in the importer's table; its file exists when given bytes. */
    private void galleryPicture(String galleryId, byte[] bytes) throws Exception {
        File file = new File(app.getCacheDir(), "picture" + galleryId + ".jpg");
        if (bytes != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        }
        ContentValues row = new ContentValues();
        row.put("gallery_id", galleryId);
        row.put("path", file.getAbsolutePath());
        db.getMyWritableDatabase().insert("gallery_pictures", null, row);
    }

    private void serverPicture(String id) {
        JsonObject picture = new JsonObject();
        picture.addProperty("id", id);
        server.store().add("pictures", picture);
    }

    private void start() {
        service = Robolectric.buildService(PollingService.class,
                new Intent().setClassName(app, ServiceControl.POLLING_SERVICE)).create().startCommand(0, 1);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    @Test
    public void aServerMessageBecomesItsCommandsChangeOfTheTrip() throws Exception {
        message("change_trip_title", "{\"tripId\":\"t1\",\"name\":\"Rome in May\"}");

        start();

        await(() -> "Rome in May".equals(trips.getTrip("t1").tripName));
        await(() -> messages.getAllMessages().isEmpty());
        assertEquals(0, server.store().where("polling_messages", "trip_reference", "ref-1").size());
    }

    @Test
    public void aThumbnailThatFailsThreeTimesIsDroppedOnTheServerAndOnTheDevice() throws Exception {
        galleryPicture("8", null);
        serverPicture("901");
        message("upload_thumbnail", "{\"tripId\":\"t1\",\"id\":\"901\",\"localReference\":\"8\"}");

        start();

        await(() -> server.store().get("pictures", "901") == null);
        await(() -> messages.getAllMessages().isEmpty());
        Cursor picture = db.getMyWritableDatabase().rawQuery("SELECT selected FROM gallery_pictures WHERE gallery_id = ?", new String[]{"8"});
        picture.moveToFirst();
        assertEquals(0, picture.getInt(0));
        picture.close();
    }

    @Test
    public void anOriginalWaitsForAUserAndItsLastOneMakesTheTripReadyToPublish() throws Exception {
        preferences.putBoolean("upload_only_with_wifi", false);
        galleryPicture("7", new byte[]{1, 2, 3, 4});
        serverPicture("902");
        message("upload_original", "{\"tripId\":\"t1\",\"id\":\"902\",\"localReference\":\"7\"}");

        start();

        await(() -> preferences.getLong("sharing_app_upload", 0L) == 4L);
        await(() -> preferences.getString("polling_status", "").contains("\"state\":8"));
        assertEquals(1, messages.getAllMessages().size());
        assertFalse(server.store().get("pictures", "902").has("original_bytes"));

        preferences.putString("json_user", "{\"user\":{\"id\":\"4\",\"name\":\"Ana Garcia\"}}");
        messages.setTripPaused("t1", false);
        EventBus.getDefault().post(new WifiStateEvent(true));
        EventBus.getDefault().post(new ResumeUploadEvent(true));

        await(() -> preferences.getLong("sharing_app_upload", 0L) == 3L);
        assertEquals(AlbumTripItem.TripState.READY_TO_PUBLISH, trips.getTrip("t1").tripState);
        JsonObject picture = server.store().get("pictures", "902");
        assertEquals(4, picture.get("original_bytes").getAsInt());
        assertEquals("4", picture.get("user_id").getAsString());
        assertTrue(messages.getAllMessages().isEmpty());
    }

    @Test
    public void processCompletedWithNoPicturesAnnouncedEndsThePollingAndTheService() throws Exception {
        message("total_images_upload", "{\"totalImages\":0}");
        message("process_completed", "{\"lastTripId\":\"t1\"}");

        start();

        await(() -> preferences.getLong("polling_task_running", 0L) == 2L);
        await(() -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals(3L, preferences.getLong("sharing_app_upload", 0L));
        assertTrue(preferences.getString("polling_status", "").contains("\"state\":6"));
    }

    @Test
    public void theNextStartPollsAgainAfterTheServiceWasDestroyed() throws Exception {
        message("change_trip_title", "{\"tripId\":\"t1\",\"name\":\"Rome\"}");
        start();
        await(() -> "Rome".equals(trips.getTrip("t1").tripName));
        service.destroy();

        message("change_trip_title", "{\"tripId\":\"t1\",\"name\":\"Rome again\"}");
        start();

        await(() -> "Rome again".equals(trips.getTrip("t1").tripName));
    }

    /** Keeps the trips that PollingService says were updated. */
    public static class TripUpdates {
        final java.util.List<String> tripIds = new java.util.concurrent.CopyOnWriteArrayList<String>();

        public void onEvent(TripUpdatedEvent event) {
            tripIds.add(event.tripId);
        }
    }

    @Test
    public void theServersTripIsKeptUnderTheUploadsReferenceAndStatisticsGoThroughTheRenderer() throws Exception {
        JsonObject trip = new JsonObject();
        trip.addProperty("id", "t2");
        trip.addProperty("tripName", "Naples");
        trip.addProperty("departureTime", 1500000000L);
        server.store().add("upload_trips", trip);
        message("trip_ready", "{\"tripId\":\"t2\"}");
        message("statistics", "{\"tripId\":\"t1\",\"statistics\":\"3 places\"}");
        TripUpdates updates = new TripUpdates();
        EventBus.getDefault().register(updates);
        try {
            start();

            await(() -> trips.getTrip("t2") != null && "3 places".equals(trips.getTrip("t1").statistics));
            assertEquals("Naples", trips.getTrip("t2").tripName);
            assertEquals("ref-1", trips.getTrip("t2").reference);
            assertEquals(1500000000L, trips.getTrip("t2").departureTime);
            await(() -> updates.tripIds.contains("t1"));
        } finally {
            EventBus.getDefault().unregister(updates);
        }
    }
}
