package com.evsavel.app.features.my_pois;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl;
import com.evsavel.app.features.my_pois.detail.RatingPoiImpl;
import com.evsavel.app.features.my_pois.interactors.PublishPoiInteractorImpl;
import com.evsavel.app.model.CarouselPicture;
import com.evsavel.app.model.PoiCarouselExperince;
import com.evsavel.app.model.apiresults.GetPoi;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.stubserver.StubServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import dagger.ObjectGraph;
import unnamed.ApiCallback;

/**
 * Rating a place of the carousel: stars and text are published for the place, and the rating
 * detail then loads them back as the user's experience of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RatePlaceFromCarouselTest {

    @Test
    public void starsAndTextArePublishedAndLoadedBack() throws Exception {
        StubServer.shared().store().reset();
        Application app = RuntimeEnvironment.getApplication();
        ObjectGraph graph = ObjectGraph.create(new ApplicationModule(app), new PoisRatingActivityModule(),
                new PoisRatingTestModule());
        graph.get(UserAccountsRepository.class).saveUser(new Gson().fromJson("{\"user\":{\"id\":\"5\"}}", GetUserData.class));

        final Object[] published = new Object[1];
        graph.get(PublishPoiInteractorImpl.class).execute(Section.POI_RATING, "187", "", "",
                new ArrayList<CarouselPicture>(), "Worth the queue, go before ten.", 4, "", "", new ApiCallback() {
                    @Override public void onSuccess(Object result) {
                        published[0] = result;
                    }
                });
        waitFor(published);
        assertEquals(187, ((GetPoi) published[0]).response.poi.POI.ID);
        // the stars go on their own executor task, after the callback
        for (int i = 0; i < 300 && StubServer.shared().store().where("ratings", "poi_id", "187").isEmpty(); i++) Thread.sleep(20);

        final Object[] loaded = new Object[1];
        graph.get(GetPoiCarouselExperienceImpl.class).execute("187", new ApiCallback() {
            @Override public void onSuccess(Object result) {
                loaded[0] = result;
            }
        });
        waitFor(loaded);
        PoiCarouselExperince experience = (PoiCarouselExperince) loaded[0];
        assertEquals("Worth the queue, go before ten.", experience.getUserExperience());
        assertEquals(Integer.valueOf(4), experience.getUserRating());
    }

    @Test
    public void twoPlacesRatedInARowKeepTheirOwnStars() throws Exception {
        StubServer.shared().store().reset();
        ObjectGraph graph = ObjectGraph.create(new ApplicationModule(RuntimeEnvironment.getApplication()),
                new PoisRatingActivityModule(), new PoisRatingTestModule());
        graph.get(UserAccountsRepository.class).saveUser(new Gson().fromJson("{\"user\":{\"id\":\"5\"}}", GetUserData.class));
        RatingPoiImpl ratingPoi = graph.get(RatingPoiImpl.class);
        // the second place is rated before the executor has started the first one's task
        final List<Runnable> queued = new ArrayList<>();
        Field executor = RatingPoiImpl.class.getDeclaredField("threadExecutor");
        executor.setAccessible(true);
        executor.set(ratingPoi, new ThreadExecutor() {
            @Override public void execute(Runnable runnable) {
                queued.add(runnable);
            }
        });

        ratingPoi.rate(4, 187);
        ratingPoi.rate(2, 188);
        for (Runnable task : queued) {
            Thread thread = new Thread(task);
            thread.start();
            thread.join();
        }

        assertEquals("[4]", stars("187"));
        assertEquals("[2]", stars("188"));
    }

    /** The stars that the server keeps for a place. */
    private static String stars(String poiId) throws Exception {
        List<String> stars = new ArrayList<>();
        for (com.google.gson.JsonObject rating : StubServer.shared().store().where("ratings", "poi_id", poiId)) {
            stars.add(rating.get("rating").getAsString());
        }
        return stars.toString();
    }

    private static void waitFor(Object[] result) throws InterruptedException {
        for (int i = 0; i < 300 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result[0]);
    }
}
