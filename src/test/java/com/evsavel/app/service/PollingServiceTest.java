package com.evsavel.app.service;

import android.app.Application;
import android.content.Intent;

import com.evsavel.app.base.repository.datasource.PollingMessageDataSource;
import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
    private ServiceController<PollingService> service;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        app = RuntimeEnvironment.getApplication();
        SharedPreferenceManager preferences = new SharedPreferenceManager(app);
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
}
