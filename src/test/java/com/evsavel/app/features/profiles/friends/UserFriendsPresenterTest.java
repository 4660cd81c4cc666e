package com.evsavel.app.features.profiles.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.profiles.friends.interactors.FollowUserImpl;
import com.evsavel.app.features.profiles.friends.interactors.GetUserFriendsImpl;
import com.evsavel.app.model.FriendUser;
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
import java.util.ArrayList;

import unnamed.RequestCallback;

/** A user's followers and followed users, and following a user, through the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserFriendsPresenterTest {

    private final FakeView view = new FakeView();
    private Application app;
    private UserFriendsPresenter presenter;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        app = RuntimeEnvironment.getApplication();
        // What UserFriendsActivityModule binds: GetUserFriends is GetUserFriendsImpl.
        GetUserFriendsImpl getUserFriends = new GetUserFriendsImpl();
        inject(getUserFriends, "usersApiDatasource", new UsersApiDatasource(app));
        inject(getUserFriends, "executor", new ThreadExecutor());
        inject(getUserFriends, "mainThread", new MainThread());
        presenter = new UserFriendsPresenter();
        presenter.getUserFriends = getUserFriends;
        presenter.attachView(view);
    }

    @Test
    public void showsWhoFollowsTheUserAndWhomTheUserFollows() throws Exception {
        presenter.loadFriends("4", true);
        awaitAnswer();
        assertEquals(2, view.friends.size());
        assertEquals("5", view.friends.get(0).id);
        assertEquals("Marc Puig", view.friends.get(0).name);
        assertEquals("3", view.friends.get(1).id);

        view.friends = null;
        presenter.loadFriends("4", false);
        awaitAnswer();
        assertEquals(1, view.friends.size());
        assertEquals("5", view.friends.get(0).id);
    }

    @Test
    public void noFollowersIsError3AndAnUnknownUserError1() throws Exception {
        presenter.loadFriends("3", true);
        awaitAnswer();
        assertNull(view.friends);
        assertEquals(Integer.valueOf(3), view.error);

        view.error = null;
        presenter.loadFriends("999", true);
        awaitAnswer();
        assertEquals(Integer.valueOf(1), view.error);
    }

    @Test
    public void anAnswerAfterTheViewIsGoneIsDropped() throws Exception {
        presenter.loadFriends("4", true);
        presenter.detachView();
        awaitAnswer();
        assertNull(view.friends);
    }

    @Test
    public void followingNeedsTheStoredUser() throws Exception {
        SharedPreferenceManager preferences = new SharedPreferenceManager(app);
        UserAccountsRepository accounts = new UserAccountsRepository();
        inject(accounts, "context", app);
        inject(accounts, "sharedPreferenceManager", preferences);
        inject(accounts, "usersApiDatasource", new UsersApiDatasource(app));
        FollowUserImpl followUser = new FollowUserImpl();
        inject(followUser, "usersApiDatasource", new UsersApiDatasource(app));
        inject(followUser, "userAccountsRepository", accounts);
        inject(followUser, "executor", new ThreadExecutor());
        inject(followUser, "mainThread", new MainThread());

        Outcome noUser = new Outcome();
        followUser.execute("3", noUser);
        noUser.await();
        assertEquals(Integer.valueOf(12), noUser.error);

        preferences.putString("json_user", "{\"user\":{\"id\":\"5\",\"name\":\"Marc Puig\"}}");
        Outcome followed = new Outcome();
        followUser.execute("3", followed);
        followed.await();
        assertTrue(followed.success);
        boolean stored = false;
        for (JsonObject f : StubServer.shared().store().where("follows", "user_id", "5")) {
            stored |= f.get("follow_id").getAsString().equals("3");
        }
        assertTrue(stored);
    }

    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && view.friends == null && view.error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void inject(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static class Outcome implements RequestCallback<Boolean> {
        boolean success;
        Integer error;

        @Override public void onSuccess(Boolean result) {
            success = result;
        }

        @Override public void onError(int errorCode) {
            error = errorCode;
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 200 && !success && error == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private static class FakeView implements UserFriendsView {
        ArrayList<FriendUser> friends;
        Integer error;

        @Override public void showFriends(ArrayList<FriendUser> friendUsers) {
            friends = friendUsers;
        }

        @Override public void showError(int errorCode) {
            error = errorCode;
        }
    }
}
