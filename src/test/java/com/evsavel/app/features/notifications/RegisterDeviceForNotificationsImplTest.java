package com.evsavel.app.features.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.requests.datasources.UsersApiDatasource;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** This device's push token, registered for a user with the API stand-in and taken away again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegisterDeviceForNotificationsImplTest {

    private Application app;
    private SharedPreferenceManager preferences;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        app = RuntimeEnvironment.getApplication();
        preferences = new SharedPreferenceManager(app);
    }

    @Test
    public void theStoredTokenIsRegisteredForTheUserAndTakenAwayAgain() throws Exception {
        preferences.putString("gcm_registration_token", "token-1");

        assertEquals("success", register("1"));
        List<JsonObject> devices = StubServer.shared().store().where("devices", "token", "token-1");
        assertEquals(1, devices.size());
        assertEquals("1", devices.get(0).get("user_id").getAsString());

        UnregisterDeviceForNotificationsImpl unregister = new UnregisterDeviceForNotificationsImpl();
        unregister.usersApiDatasource = new UsersApiDatasource(app);
        unregister.context = app;
        unregister.executor = new ThreadExecutor();
        unregister.preferencesManager = preferences;
        Outcome outcome = new Outcome();
        unregister.unregister(outcome, "1");
        assertEquals("success", outcome.await());
        assertTrue(StubServer.shared().store().all("devices").isEmpty());
        assertEquals("", preferences.getString("gcm_registration_token", "x"));
    }

    @Test
    public void withoutATokenAndNoPushServiceRegisteringFails() throws Exception {
        assertEquals("error", register("1"));
        assertTrue(StubServer.shared().store().all("devices").isEmpty());
    }

    private String register(String userId) throws InterruptedException {
        RegisterDeviceForNotificationsImpl register = new RegisterDeviceForNotificationsImpl();
        register.usersApiDatasource = new UsersApiDatasource(app);
        register.context = app;
        register.executor = new ThreadExecutor();
        register.preferencesManager = preferences;
        Outcome outcome = new Outcome();
        register.register(userId, outcome);
        return outcome.await();
    }

    private static class Outcome implements RegisterDeviceForNotifications.Callback, UnregisterDeviceForNotifications.Callback {
        private final CountDownLatch done = new CountDownLatch(1);
        private volatile String result;

        @Override public void onSuccess() {
            result = "success";
            done.countDown();
        }

        @Override public void onError() {
            result = "error";
            done.countDown();
        }

        String await() throws InterruptedException {
            done.await(5, TimeUnit.SECONDS);
            return result;
        }
    }
}
