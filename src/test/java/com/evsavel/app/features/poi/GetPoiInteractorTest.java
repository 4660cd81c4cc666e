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
import com.evsavel.app.model.ExperienceItemContent;
import com.evsavel.app.model.NewPoi;
import com.evsavel.app.model.Poi;
import com.evsavel.app.model.apiresults.PoisGetLikes;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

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

    @Test
    public void aPictureOnlyExperienceWithNoLikesIsShownWithNoLikes() throws Exception {
        PoiMapper mapper = new PoiMapper();
        mapper.context = RuntimeEnvironment.getApplication();
        mapper.userAccountsRepository = ReflectionHelpers.getField(getPoi, "userAccountsRepository");
        NewPoi.Comment experience = new NewPoi.Comment();
        experience.user = new NewPoi.User();
        experience.user.id = "5";
        NewPoi.Picture picture = new NewPoi.Picture();
        picture.id = "1";
        picture.hashcode = "abc123";
        experience.pictures = Collections.singletonList(picture);

        List<ExperienceItemContent> contents = mapper.toExperienceContents(
                Collections.singletonList(experience), Collections.singletonList(new PoisGetLikes.LikesItem()));

        assertEquals(1, contents.size());
        assertEquals("0", contents.get(0).experiencelikesCount);
        assertEquals("1", contents.get(0).experiencePicturesCount);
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
