package com.evsavel.app.features.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.features.poi.interactors.GetPoiInteractorImpl;
import com.evsavel.app.model.Poi;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dagger.ObjectGraph;
import unnamed.RequestCallback;

/** A place's page data: the place, its experiences and what is related, from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetPoiInteractorTest {

    private Poi poi;
    private Integer error;
    private GetPoiInteractorImpl getPoi;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        Application app = RuntimeEnvironment.getApplication();
        getPoi = ObjectGraph.create(new ApplicationModule(app), new PoiTestModule()).get(GetPoiInteractorImpl.class);
    }

    @Test
    public void loadsThePlaceWithItsExperiencesAndRelatedContent() throws Exception {
        load("187");

        assertNull(error);
        assertEquals("187", poi.id);
        assertEquals("Sagrada Familia", poi.name);
        assertEquals(2, poi.totalPictures);
        assertEquals("Carrer de Mallorca 401", poi.getPoiInfo().getAddress());
        assertEquals("Barcelona weekend", poi.relatedTrips.get(0).name);
        assertEquals(3, poi.relatedPois.size());
        assertFalse(poi.contents.isEmpty());
        boolean found = false;
        for (int i = 0; i < poi.contents.size(); i++) {
            found |= "Go early, the queue grows fast.".equals(poi.contents.get(i).experienceText);
        }
        assertTrue(found);
        assertTrue(poi.poiUrl.endsWith("-a187"));
    }

    @Test
    public void anUnknownPlaceIsErrorOne() throws Exception {
        load("9999");

        assertNull(poi);
        assertEquals(Integer.valueOf(1), error);
    }

    private void load(String id) throws InterruptedException {
        getPoi.execute(id, "20", new RequestCallback<Poi>() {
            @Override public void onSuccess(Poi result) {
                poi = result;
            }

            @Override public void onError(int errorCode) {
                error = errorCode;
            }
        });
        for (int i = 0; i < 300 && poi == null && error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
