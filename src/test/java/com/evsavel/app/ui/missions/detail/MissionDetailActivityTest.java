package com.evsavel.app.ui.missions.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsavel.app.AppIndexingIntentHandler;
import com.evsavel.app.R;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.model.realm.MissionPoiExperienceRealmModel;
import com.evsavel.app.ui.activities.RiverDetailActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.features.gamification.GamificationTestModule;

import dagger.ObjectGraph;

/** A city mission's detail, opened as the missions page opens it: its places, level and progress; Add. */
@RunWith(RobolectricTestRunner.class)
public class MissionDetailActivityTest {

    private GamificationRealmDatasource missions;
    private final Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionDetailActivity.class)
            .putExtra("mission_id", "101").putExtra("mission_name", "Barcelona");

    @Before
    public void setUp() {
        missions = ObjectGraph.create(new ApplicationModule(RuntimeEnvironment.getApplication()),
                new GamificationTestModule()).get(GamificationRealmDatasource.class);
        missions.clearMissions();
        missions.createMission("101", "city", "Barcelona", "dest101", "Share places of _CITY_", "{}");
    }

    @Test
    public void showsTheMissionsPlacesAndItsProgressAndAddOpensThePlacesToRate() throws Exception {
        for (String poi : new String[] {"187", "189", "193"}) {
            record(poi);
        }

        MissionDetailActivity activity = Robolectric.buildActivity(MissionDetailActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.mission_list);
        TextView description = (TextView) activity.findViewById(R.id.descripcion);
        waitForDescription(activity);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Share places of Barcelona", description.getText().toString());
        assertEquals("Barcelona", ((TextView) activity.findViewById(R.id.challenge_title)).getText().toString());
        assertEquals(activity.getString(R.string.level_info, 1), ((TextView) activity.findViewById(R.id.start_level)).getText().toString());
        assertEquals(activity.getString(R.string.mission_detail_title, "Barcelona"), activity.getSupportActionBar().getTitle().toString());

        // Add opens the places to rate through the mission's review link
        activity.findViewById(R.id.add_button).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debouncer enable clicks again
        Robolectric.buildActivity(AppIndexingIntentHandler.class, shadowOf(activity).getNextStartedActivity()).create();
        Intent rating = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evsavel.app.ui.activities.PoisRatingActivity", rating.getComponent().getClassName());
        assertEquals("MISSION_DETAIL", rating.getStringExtra("init_by"));
    }

    @Test
    public void theMissionPageOpensAgainAfterTheStoreChangedOnceItsFirstPageWasClosed() throws Exception {
        ActivityController<MissionDetailActivity> first = Robolectric.buildActivity(MissionDetailActivity.class, intent).setup();
        waitForDescription(first.get());
        first.pause().stop().destroy();

        // The closed page's store listeners are told of both changes; the page has no view left for them
        record("187");
        missions.updateMissionLevel("101", 1, 3, 0);
        shadowOf(Looper.getMainLooper()).idle();

        MissionDetailActivity second = Robolectric.buildActivity(MissionDetailActivity.class, intent).setup().get();
        waitForDescription(second);
        assertEquals(1, ((RecyclerView) second.findViewById(R.id.mission_list)).getAdapter().getItemCount());
        assertEquals("Barcelona", ((TextView) second.findViewById(R.id.challenge_title)).getText().toString());
    }

    private void record(String poi) {
        MissionPoiExperienceRealmModel experience = new MissionPoiExperienceRealmModel();
        experience.setId("exp" + poi);
        experience.setMissionId("101");
        experience.setPoiId(poi);
        experience.setPoiName("Place " + poi);
        missions.recordPoiExperience(experience);
    }

    private static void waitForDescription(MissionDetailActivity activity) throws InterruptedException {
        TextView description = (TextView) activity.findViewById(R.id.descripcion);
        RiverDetailActivityTest.waitFor(() -> description.getText().length() > 0);
    }
}
