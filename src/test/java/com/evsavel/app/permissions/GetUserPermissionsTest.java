package com.evsavel.app.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evsavel.app.data.permissions.model.PermissionsResource;
import com.evsavel.app.domain.permissions.PermissionDatasource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.utils.EnviromentInfo;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import com.evsavel.app.ui.listener.DataListener;
import unnamed.SetUserPermissions;
import unnamed.UserPermissionsApiDataSource;

/** The logged-in user's permissions, fetched or sent, are stored before the listener hears of them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetUserPermissionsTest {

    private Application app;
    private SharedPreferenceManager preferences;
    private UserAccountsRepository accounts;
    private GetUserPermissions getUserPermissions;
    private final Object[] answer = new Object[1];

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        app = RuntimeEnvironment.getApplication();
        preferences = new SharedPreferenceManager(app);
        accounts = new UserAccountsRepository();
        Field f = UserAccountsRepository.class.getDeclaredField("sharedPreferenceManager");
        f.setAccessible(true);
        f.set(accounts, preferences);
        getUserPermissions = new GetUserPermissions(accounts, new UserPermissionsApiDataSource(app), new PermissionDatasource(preferences));
    }

    @Test
    public void theServersAnswerIsStoredThenHandedOnAndAFailureStoresNothing() throws Exception {
        StubServer.shared().store().get("users", "4").add("permissions", JsonParser.parseString(
                "[{\"id\":\"3\",\"status\":\"accepted\"},{\"id\":\"5\",\"status\":\"denied\"}]"));
        StubServer.shared().store().get("users", "4").addProperty("permissions_accepted", true);
        preferences.putString("json_user", "{\"user\":{\"id\":\"4\",\"name\":\"Ana Garcia\"}}");
        await();
        assertTrue(((PermissionsResource) answer[0]).getAccepted());
        assertTrue(preferences.getBoolean("permissions_accepted", false));
        assertTrue(preferences.getBoolean("permission_3_status", false));
        assertFalse(preferences.getBoolean("permission_5_status", true));
        assertFalse(preferences.getBoolean("permission_5_secondary_status", true));

        preferences.putString("json_user", "{\"user\":{\"id\":\"999\",\"name\":\"Nobody\"}}");
        preferences.putBoolean("permission_4_status", true);
        await();
        assertEquals("error", answer[0]);
        assertTrue(preferences.getBoolean("permission_4_status", false));
    }

    @Test
    public void sentPermissionsAreWhatTheServerThenHoldsAndWhatIsStored() throws Exception {
        preferences.putString("json_user", "{\"user\":{\"id\":\"5\",\"name\":\"Marc Puig\"}}");
        PermissionsResource sent = new Gson().fromJson(
                "{\"accepted\":true,\"permissions\":[{\"id\":\"4\",\"status\":\"accepted\"}]}", PermissionsResource.class);
        answer[0] = null;
        new SetUserPermissions(accounts, new UserPermissionsApiDataSource(app), new PermissionDatasource(preferences), new EnviromentInfo())
                .setUserPermissions(sent, listener());
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(((PermissionsResource) answer[0]).getAccepted());
        assertTrue(preferences.getBoolean("permission_4_status", false));
        assertTrue(StubServer.shared().store().get("users", "5").get("permissions_accepted").getAsBoolean());
    }

    private DataListener<PermissionsResource> listener() {
        return new DataListener<PermissionsResource>() {
            @Override public void onSuccess(PermissionsResource model) {
                answer[0] = model;
            }

            @Override public void onError() {
                answer[0] = "error";
            }
        };
    }

    private void await() throws InterruptedException {
        answer[0] = null;
        getUserPermissions.getUserPermissions(listener());
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
