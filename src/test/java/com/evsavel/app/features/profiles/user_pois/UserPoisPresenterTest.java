package com.evsavel.app.features.profiles.user_pois;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.profiles.user_pois.interactors.GetUserPoisImpl;
import com.evsavel.app.requests.datasources.PoisApiDatasource;
import com.evsavel.app.model.DestinationPoiViewModel;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** A user's places, loaded by the presenter through its interactor from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserPoisPresenterTest {

    private final FakeView view = new FakeView();
    private UserPoisPresenter presenter;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        // What UserPoisModule binds: GetUserPois is GetUserPoisImpl, with the application's parts.
        Application app = RuntimeEnvironment.getApplication();
        GetUserPoisImpl getUserPois = new GetUserPoisImpl();
        inject(getUserPois, "poisApiDatasource", new PoisApiDatasource(app));
        inject(getUserPois, "context", app);
        inject(getUserPois, "executor", new ThreadExecutor());
        inject(getUserPois, "mainThread", new MainThread());
        presenter = new UserPoisPresenter();
        presenter.getUserPois = getUserPois;
        presenter.attachView(view);
    }

    @Test
    public void showsThePlacesTheUserContributed() throws Exception {
        presenter.loadUserPois("4", 0);
        awaitAnswer();

        assertNull(view.error);
        assertEquals(2, view.pois.size());
        assertEquals("Sagrada Familia", view.pois.get(0).name);
        assertEquals("187", view.pois.get(0).id);
        assertEquals("Can Culleretes", view.pois.get(1).name);
    }

    @Test
    public void aPageAfterTheLastIsEmptyAndAMissingUserIsAnError() throws Exception {
        presenter.loadUserPois("4", 1);
        awaitAnswer();
        assertEquals(0, view.pois.size());

        view.pois = null;
        presenter.loadUserPois("", 0);
        awaitAnswer();
        assertNull(view.pois);
        assertEquals(Integer.valueOf(1), view.error);
    }

    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && view.pois == null && view.error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void inject(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static class FakeView implements UserPoisView {
        ArrayList<DestinationPoiViewModel> pois;
        Integer error;

        @Override public void showError(int errorCode) {
            error = errorCode;
        }

        @Override public void showPois(ArrayList<DestinationPoiViewModel> pois) {
            this.pois = pois;
        }

        @Override public void showMessage(int errorMessage) {
        }
    }
}
