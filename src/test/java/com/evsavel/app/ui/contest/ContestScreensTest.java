package com.evsavel.app.ui.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.R;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.GamificationTestModule;
import com.evsavel.app.model.realm.MissionPoiExperienceRealmModel;
import com.evsavel.app.ui.activities.GalleryBucketsActivity;
import com.evsavel.app.ui.contest.detail.ContestDetailActivity;
import com.evsavel.app.ui.contest.popup.ContestPopUpActivity;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import dagger.ObjectGraph;

/** The contest pop-up and the contest detail, opened without extras as the Router opens them: the served contest. */
@RunWith(RobolectricTestRunner.class)
public class ContestScreensTest {

    private GamificationRealmDatasource missions;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        missions = ObjectGraph.create(new ApplicationModule(RuntimeEnvironment.getApplication()),
                new GamificationTestModule()).get(GamificationRealmDatasource.class);
        missions.clearMissions();
    }

    @Test
    public void thePopUpShowsTheContestAndItsSecondButtonTakesPartAndCloses() throws Exception {
        ContestPopUpActivity popUp = Robolectric.buildActivity(ContestPopUpActivity.class).setup().get();
        TextView title = (TextView) popUp.findViewById(R.id.contest_title);
        waitFor(() -> title.getText().length() > 0);

        assertEquals("Share your summer", title.getText().toString());
        assertEquals("Every place you share is one entry", ((TextView) popUp.findViewById(R.id.contestMessage)).getText().toString());
        popUp.findViewById(R.id.contest_second_button).performClick();
        Intent action = shadowOf(popUp).getNextStartedActivity();
        assertEquals("evsavel://home", action.getDataString());
        assertTrue(popUp.isFinishing());
    }

    @Test
    public void theDetailShowsTheContestAndThePlacesSharedDuringIt() throws Exception {
        for (String poi : new String[] {"187", "190"}) {
            MissionPoiExperienceRealmModel experience = new MissionPoiExperienceRealmModel();
            experience.setId("exp" + poi);
            experience.setMissionId("101");
            experience.setPoiId(poi);
            experience.setPoiName("Place " + poi);
            experience.setLastUpdateTimestamp(System.currentTimeMillis());
            missions.recordPoiExperience(experience);
        }
        ContestDetailActivity detail = Robolectric.buildActivity(ContestDetailActivity.class).setup().get();
        RecyclerView places = (RecyclerView) detail.findViewById(R.id.mission_list);
        waitFor(() -> places.getAdapter().getItemCount() > 0);

        assertEquals(2, places.getAdapter().getItemCount());
        assertEquals("2", ((TextView) detail.findViewById(R.id.contest_counter)).getText().toString());
        assertEquals("Add places with a photo until the end of September.",
                ((TextView) detail.findViewById(R.id.contestDescription)).getText().toString());
    }

    @Test
    public void theDetailOpensAgainAfterItsFirstScreenIsGone() throws Exception {
        for (int i = 0; i < 3; i++) {
            ActivityController<ContestDetailActivity> detail = Robolectric.buildActivity(ContestDetailActivity.class).setup();
            TextView counter = (TextView) detail.get().findViewById(R.id.contest_counter);
            waitFor(() -> counter.getText().length() > 0);
            assertEquals("0", counter.getText().toString());
            detail.pause().stop().destroy();
        }
    }

    @Test
    public void theDetailComesBackWithItsContestAndPlacesAfterARotation() throws Exception {
        MissionPoiExperienceRealmModel experience = new MissionPoiExperienceRealmModel();
        experience.setId("exp187");
        experience.setMissionId("101");
        experience.setPoiId("187");
        experience.setLastUpdateTimestamp(System.currentTimeMillis());
        missions.recordPoiExperience(experience);
        ActivityController<ContestDetailActivity> detail = Robolectric.buildActivity(ContestDetailActivity.class).setup();
        waitFor(() -> ((TextView) detail.get().findViewById(R.id.contest_counter)).getText().length() > 0);

        detail.recreate();
        RecyclerView places = (RecyclerView) detail.get().findViewById(R.id.mission_list);
        waitFor(() -> places.getAdapter().getItemCount() > 0);
        assertEquals(1, places.getAdapter().getItemCount());
        assertEquals("Share your summer", ((TextView) detail.get().findViewById(R.id.contest_title)).getText().toString());
        assertEquals("Every place you share is one entry", ((TextView) detail.get().findViewById(R.id.contestMessage)).getText().toString());
    }

    @Test
    public void theDetailsAddOpensThePicturePickerThatTheWriterNeeds() throws Exception {
        ContestDetailActivity detail = Robolectric.buildActivity(ContestDetailActivity.class).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.contest_counter)).getText().length() > 0);

        detail.findViewById(R.id.add_button).performClick();
        assertEquals(GalleryBucketsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
