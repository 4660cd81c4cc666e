package com.evsavel.app.features.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.model.NotificationItem;
import com.evsavel.app.model.apiresults.UserInboxResult;
import com.evsavel.app.requests.datasources.UsersApiDatasource;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** A user's inbox, loaded by the presenter through its interactor from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInboxPresenterTest {

    private final FakeView view = new FakeView();
    private UserInboxPresenter presenter;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        // What UserInboxActivityModule binds: GetUserInbox is GetUserInboxImpl.
        GetUserInboxImpl getUserInbox = new GetUserInboxImpl();
        getUserInbox.usersApiDatasource = new UsersApiDatasource(RuntimeEnvironment.getApplication());
        getUserInbox.executor = new ThreadExecutor();
        getUserInbox.mainThread = new MainThread();
        presenter = new UserInboxPresenter();
        inject(presenter, "getUserInbox", getUserInbox);
        presenter.attachView(view);
    }

    @Test
    public void showsWhatOthersSharedWithTheUser() throws Exception {
        presenter.loadInbox("4");
        awaitAnswer();

        assertNull(view.error);
        assertEquals(1, view.items.size());
        NotificationItem item = view.items.get(0);
        assertEquals(presenter.secondType, item.type);
        assertEquals("Marc Puig", item.userName);
        assertEquals("You should see this.", item.description);
        assertEquals("188", ((UserInboxResult.Poi) item.notificationContent).Poi.id);
    }

    @Test
    public void anEmptyInboxIsError3AndAFailedRequestError1() throws Exception {
        presenter.loadInbox("5");
        awaitAnswer();
        assertNull(view.items);
        assertEquals(Integer.valueOf(3), view.error);

        view.error = null;
        presenter.loadInbox("999");
        awaitAnswer();
        assertEquals(Integer.valueOf(1), view.error);
    }

    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && view.items == null && view.error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void inject(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static class FakeView implements UserInboxView {
        ArrayList<NotificationItem> items;
        Integer error;

        @Override public void showError(int error) {
            this.error = error;
        }

        @Override public void showNotifications(ArrayList<NotificationItem> notifications) {
            items = notifications;
        }
    }
}
