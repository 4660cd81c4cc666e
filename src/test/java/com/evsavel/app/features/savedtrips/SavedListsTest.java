package com.evsavel.app.features.savedtrips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;
import com.evsavel.app.features.savedtrips.repository.FakeSavedTripsView;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dagger.ObjectGraph;

/** The user's saved lists and saving a place into them, through the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SavedListsTest {

    private ObjectGraph graph;
    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        app = RuntimeEnvironment.getApplication();
        graph = ObjectGraph.create(new ApplicationModule(app), new SavedTripsTestModule());
    }

    @Test
    public void theSaveAnimationShowsTheUsersSavedLists() throws Exception {
        logIn("4");
        FakeView view = new FakeView();
        FakeSavedTripsPresenter presenter = new FakeSavedTripsPresenter();
        presenter.getSavedTripsInteractor = graph.get(GetSavedTripsInteractorImpl.class);
        presenter.attachView(view);

        presenter.loadSavedTrips();
        await(() -> view.trips != null || view.progressHidden);

        List<ListTripItem> trips = new ArrayList<ListTripItem>(view.trips);
        assertEquals("301", trips.get(0).id);
        assertEquals("Barcelona weekend", trips.get(0).title);
        assertEquals(3, trips.get(0).poiCount);
    }

    @Test
    public void withNobodyLoggedInTheListsAreNotLoaded() throws Exception {
        FakeView view = new FakeView();
        FakeSavedTripsPresenter presenter = new FakeSavedTripsPresenter();
        presenter.getSavedTripsInteractor = graph.get(GetSavedTripsInteractorImpl.class);
        presenter.attachView(view);

        presenter.loadSavedTrips();
        await(() -> view.trips != null || view.progressHidden);

        assertNull(view.trips);
        assertTrue(view.progressHidden);
    }

    @Test
    public void savingAPlaceAnswersWithItsListThenSaysItIsSavedAlready() throws Exception {
        SavePoiInteractor save = graph.get(SavePoiInteractorImpl.class);
        Result first = new Result();
        save.execute(new ListGenericItem("", "", "190"), first);
        await(() -> first.done);
        assertEquals(Integer.valueOf(12), first.error);

        logIn("4");
        Result saved = new Result();
        save.execute(new ListGenericItem("", "", "190"), saved);
        await(() -> saved.done);
        assertNull(saved.error);
        assertEquals("301", saved.list.id);
        assertEquals(1, saved.list.poiCount);

        Result again = new Result();
        save.execute(new ListGenericItem("", "", "190"), again);
        await(() -> again.done);
        assertEquals(Integer.valueOf(13), again.error);
    }

    private void logIn(String userId) {
        new SharedPreferenceManager(app).putString("json_user", "{\"user\":{\"id\":\"" + userId + "\"}}");
    }

    private interface Condition {
        boolean met();
    }

    private static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static class Result implements SavePoiInteractor.Callback {
        ListTripItem list;
        Integer error;
        boolean done;

        @Override public void onSuccess(ListTripItem list) {
            this.list = list;
            done = true;
        }

        @Override public void onError(int error) {
            this.error = error;
            done = true;
        }
    }

    private static class FakeView implements FakeSavedTripsView {
        Collection<ListTripItem> trips;
        boolean progressHidden;

        @Override public void showSavedTrips(Collection<ListTripItem> savedTripElements) {
            trips = savedTripElements;
        }

        @Override public void hideProgress() {
            progressHidden = true;
        }
    }
}
