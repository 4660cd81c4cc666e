package com.evsavel.app.features.inspirator.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.inspirator.filter.mapper.DestinationContentMapper;
import com.evsavel.app.R;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByColorInteractorImpl;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByContinentInteractorImpl;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDateInteractorImpl;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDistanceInteractorImpl;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByTypeInteractorImpl;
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
import java.util.Arrays;
import java.util.List;

import unnamed.InspiratorFilter;

/**
 * The rules of the inspirator's results, found by the presenter through the interactor of each
 * filter from the API stand-in (the screen itself: InspiratorResultActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InspiratorResultPresenterTest {

    private static final LatLng BARCELONA = new LatLng(41.3851, 2.1734);

    private final FakeView view = new FakeView();
    private InspiratorResultPresenter presenter;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        Application app = RuntimeEnvironment.getApplication();
        presenter = new InspiratorResultPresenter();
        presenter.getDestinationsByDistanceInteractor = interactor(new GetDestinationsByDistanceInteractorImpl(), app);
        presenter.getDestinationsByDateInteractor = interactor(new GetDestinationsByDateInteractorImpl(), app);
        presenter.getDestinationsByColorInteractor = interactor(new GetDestinationsByColorInteractorImpl(), app);
        presenter.getDestinationsByContinentInteractor = interactor(new GetDestinationsByContinentInteractorImpl(), app);
        presenter.getDestinationsByTypeInteractor = interactor(new GetDestinationsByTypeInteractorImpl(), app);
        presenter.attachView(view);
    }

    @Test
    public void distanceBandsIncludeTheirUpperLimit() throws Exception {
        load(InspiratorFilter.DISTANCE, 20, BARCELONA);
        assertEquals(Arrays.asList("Barcelona"), view.names());

        load(InspiratorFilter.DISTANCE, 21, BARCELONA);
        assertEquals(Arrays.asList("Girona"), view.names());
        assertEquals("102", view.destinations.get(0).id);
        // the background shown with the label is a drawable
        assertEquals(R.drawable.msg_loading_destinations, view.total);
        assertFalse(view.loading);
    }

    @Test
    public void colourShowsItsColourAndTheClosestDestinationsFirst() throws Exception {
        load(InspiratorFilter.COLOR, Color.RED, new LatLng(0, 0));

        assertEquals(Color.RED, view.position);
        assertEquals("Rome", view.names().get(0));
    }

    @Test
    public void tripTypeListsTheCitiesOfThatInspiration() throws Exception {
        load(InspiratorFilter.TYPE, 3, new LatLng(0, 0));

        assertEquals(Arrays.asList("Girona", "Rome"), view.names());
        assertEquals(R.color.link, view.total);
    }

    @Test
    public void aContinentWithoutDestinationsGivesAnEmptyGrid() throws Exception {
        load(InspiratorFilter.CONTINENT, 2, new LatLng(0, 0));

        assertEquals(0, view.destinations.size());
        assertFalse(view.loading);
    }

    private void load(InspiratorFilter filter, int option, LatLng latLng) throws InterruptedException {
        view.destinations = null;
        presenter.loadDestinations(filter, option, latLng);
        for (int i = 0; i < 250 && view.destinations == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What the interactor's Dagger adapter injects: the application's executors, mapper and context. */
    private static <T> T interactor(T interactor, Application app) throws Exception {
        DestinationContentMapper mapper = new DestinationContentMapper();
        Field mapperContext = DestinationContentMapper.class.getDeclaredField("context");
        mapperContext.setAccessible(true);
        mapperContext.set(mapper, app);
        for (Field field : interactor.getClass().getDeclaredFields()) {
            Object value = field.getType() == ThreadExecutor.class ? new ThreadExecutor()
                    : field.getType() == MainThread.class ? new MainThread()
                    : field.getType() == DestinationContentMapper.class ? mapper
                    : field.getType() == Context.class ? app : null;
            if (value != null) {
                field.setAccessible(true);
                field.set(interactor, value);
            }
        }
        return interactor;
    }

    private static class FakeView implements InspiratorResultView {
        ArrayList<DestinationPoiViewModel> destinations;
        boolean loading;
        int total;
        int position;
        String title;

        List<String> names() {
            List<String> names = new ArrayList<>();
            for (DestinationPoiViewModel destination : destinations) {
                names.add(destination.name);
            }
            return names;
        }

        @Override public void showTotal(int total) {
            this.total = total;
        }

        @Override public void showTitle(String title) {
            this.title = title;
        }

        @Override public void showDestinations(ArrayList<DestinationPoiViewModel> destinations) {
            this.destinations = destinations;
        }

        @Override public void setLoading(boolean loading) {
            this.loading = loading;
        }

        @Override public void showPosition(int position) {
            this.position = position;
        }
    }
}
