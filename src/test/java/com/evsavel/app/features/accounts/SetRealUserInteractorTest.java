package com.evsavel.app.features.accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evsavel.app.base.executor.MainThread;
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

/** After a login, the device's anonymous user becomes the logged-in user at the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetRealUserInteractorTest {

    private SetRealUserInteractor setRealUser;
    private String outcome;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceManager preferences = new SharedPreferenceManager(app);
        preferences.putString("fake_user_id", "anon-7");
        JsonObject device = new JsonObject();
        device.addProperty("token", "token-7");
        device.addProperty("user_id", "anon-7");
        StubServer.shared().store().add("devices", device);
        setRealUser = new SetRealUserInteractor();
        setRealUser.executor = new ThreadExecutor();
        setRealUser.mainThread = new MainThread();
        setRealUser.usersApiDatasource = new UsersApiDatasource(app);
        setRealUser.sharedPreferenceManager = preferences;
    }

    @Test
    public void theAnonymousUsersDeviceBelongsToTheLoggedInUser() throws Exception {
        assertEquals("success", run("5"));
        assertEquals(1, StubServer.shared().store().where("devices", "user_id", "5").size());
        assertEquals(0, StubServer.shared().store().where("devices", "user_id", "anon-7").size());
    }

    @Test
    public void anUnknownUserIsAnError() throws Exception {
        assertEquals("error", run("999"));
        assertEquals(1, StubServer.shared().store().where("devices", "user_id", "anon-7").size());
    }

    private String run(String userId) throws InterruptedException {
        outcome = null;
        setRealUser.execute(userId, new SetRealUserInteractor.Callback() {
            @Override public void onSuccess() {
                outcome = "success";
            }

            @Override public void onError() {
                outcome = "error";
            }
        });
        for (int i = 0; i < 200 && outcome == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }
}
