package com.evsavel.app.features.profiles.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.profiles.friends.interactors.FollowUserImpl;
import com.evsavel.app.features.profiles.friends.interactors.UnfollowUserImpl;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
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

import java.lang.reflect.Field;

import unnamed.AccountException;

/** A profile's header: the logged-in user's own data from the device, anyone else's from the API; following from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserHeaderPresenterTest {

    private final FakeView view = new FakeView();
    private SharedPreferenceManager preferences;
    private UserAccountsRepository accounts;
    private UserHeaderPresenter presenter;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        Application app = RuntimeEnvironment.getApplication();
        preferences = new SharedPreferenceManager(app);
        accounts = new UserAccountsRepository();
        inject(accounts, "context", app);
        inject(accounts, "sharedPreferenceManager", preferences);
        inject(accounts, "usersApiDatasource", new UsersApiDatasource(app));
        // What UserProfileActivityModule binds: GetProfileUserData is GetProfileUserDataImpl.
        GetProfileUserDataImpl getProfileUserData = new GetProfileUserDataImpl();
        getProfileUserData.executor = new ThreadExecutor();
        getProfileUserData.mainThread = new MainThread();
        getProfileUserData.userAccountsRepository = accounts;
        presenter = new UserHeaderPresenter();
        presenter.getProfileUserData = getProfileUserData;
        presenter.attachView(view);
    }

    @Test
    public void ownDataComesFromTheDeviceOthersFromTheApi() throws Exception {
        preferences.putString("json_user", "{\"user\":{\"id\":\"4\",\"name\":\"Ana (on this device)\"}}");
        presenter.loadUserData("4");
        awaitAnswer();
        assertEquals("Ana (on this device)", view.data.user.name);

        view.data = null;
        presenter.loadUserData("5");
        awaitAnswer();
        assertEquals("Marc Puig", view.data.user.name);
        assertEquals("marc", view.data.user.username);
    }

    @Test
    public void anUnknownUserIsError1() throws Exception {
        presenter.loadUserData("999");
        awaitAnswer();
        assertNull(view.data);
        assertEquals(Integer.valueOf(1), view.error);
    }

    @Test
    public void onlyAStoredUserWithAnIdIsLoggedInElseTheAnonymousIdIsUsed() throws Exception {
        preferences.putString("fake_user_id", "anon-7");
        preferences.putString("json_user", "{\"user\":{\"name\":\"no id\"}}");
        assertFalse(accounts.isLoggedIn());
        assertEquals("anon-7", accounts.getUserId());
        try {
            accounts.getStoredUser();
            throw new AssertionError("a user without id is no stored user");
        } catch (AccountException expected) {
        }

        preferences.putString("json_user", "{\"user\":{\"id\":\"3\"}}");
        assertTrue(accounts.isLoggedIn());
        assertEquals("3", accounts.getUserId());
        accounts.clearUser();
        assertEquals("anon-7", accounts.getUserId());
    }

    @Test
    public void followingThenUnfollowingAUserFromTheProfile() throws Exception {
        preferences.putString("json_user", "{\"user\":{\"id\":\"3\",\"name\":\"Laia\"}}");
        presenter.followUser = wire(new FollowUserImpl());
        presenter.unfollowUser = wire(new UnfollowUserImpl());

        presenter.followOrUnfollow("5", false);
        awaitFollowing(Boolean.TRUE);
        assertEquals(Boolean.TRUE, view.following);
        assertEquals(1, follows("3", "5"));

        presenter.followOrUnfollow("5", true);
        awaitFollowing(Boolean.FALSE);
        assertEquals(Boolean.FALSE, view.following);
        assertEquals(0, follows("3", "5"));
    }

    @Test
    public void aFollowAnsweredAfterThePageIsClosedIsDropped() throws Exception {
        preferences.putString("json_user", "{\"user\":{\"id\":\"3\",\"name\":\"Laia\"}}");
        presenter.followUser = wire(new FollowUserImpl());
        presenter.followOrUnfollow("5", false);
        presenter.detachView();
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20); // until the answer is posted
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, follows("3", "5"));
        assertNull(view.following);
    }

    @Test
    public void aProfileAnsweredAfterThePageIsClosedIsDropped() throws Exception {
        presenter.loadUserData("5");
        presenter.detachView();
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20); // until the answer is posted
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.data);
    }

    private static int follows(String userId, String followId) throws Exception {
        int n = 0;
        for (JsonObject f : StubServer.shared().store().where("follows", "user_id", userId)) {
            n += followId.equals(f.get("follow_id").getAsString()) ? 1 : 0;
        }
        return n;
    }

    private <T> T wire(T interactor) throws Exception {
        inject(interactor, "executor", new ThreadExecutor());
        inject(interactor, "mainThread", new MainThread());
        inject(interactor, "userAccountsRepository", accounts);
        inject(interactor, "usersApiDatasource", new UsersApiDatasource(RuntimeEnvironment.getApplication()));
        return interactor;
    }

    private void awaitFollowing(Boolean state) throws InterruptedException {
        for (int i = 0; i < 200 && view.following != state; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && view.data == null && view.error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void inject(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static class FakeView implements UserHeaderView {
        GetUserData data;
        Integer error;
        Boolean following;

        @Override public void showLoading() {
        }

        @Override public void showError(int errorCode) {
            error = errorCode;
        }

        @Override public void showUserData(GetUserData getUserData) {
            data = getUserData;
        }

        @Override public void setFollowing(boolean following) {
            this.following = following;
        }
    }
}
