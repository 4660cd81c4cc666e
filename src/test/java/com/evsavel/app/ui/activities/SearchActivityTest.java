package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.R;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.GamificationTestModule;
import com.evsavel.app.model.realm.MissionPoiExperienceRealmModel;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import dagger.ObjectGraph;
import unnamed.SearchDestination;

/** The search screen, opened as the Router opens it: to find a destination, or to make a list of one. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
    }

    @Test
    public void findsADestinationAndOpensIt() throws Exception {
        SearchActivity activity = open(new Intent().putExtra("query", "barc").putExtra("origin", "home"));
        RecyclerView results = results(activity);

        TextView first = (TextView) results.getChildAt(0).findViewById(R.id.title);
        assertEquals("Barcelona", first.getText().toString());
        results.getChildAt(0).performClick();
        Intent destination = shadowOf(activity).getNextStartedActivity();
        assertEquals(DestinationActivity.class.getName(), destination.getComponent().getClassName());
        assertEquals("101", destination.getStringExtra("id"));
        assertEquals("c", destination.getStringExtra("type"));
    }

    /** Opened by the saved lists (1036): the destination picked comes back (3017) as the user's new list. */
    @Test
    public void answersWithTheListMadeFromTheDestinationPicked() throws Exception {
        new SharedPreferenceManager(RuntimeEnvironment.getApplication()).putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        SearchActivity activity = open(new Intent().putExtra("query", "girona")
                .putExtra("search_destination", SearchDestination.CREATE_LIST_FROM_DESTINATION));
        results(activity).getChildAt(0).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(3017, shadowOf(activity).getResultCode());
        Intent list = shadowOf(activity).getResultIntent();
        assertEquals("Girona", list.getStringExtra("title"));
        assertEquals("1", list.getStringExtra("pois_count"));
    }

    /** Before anything is typed, the destinations visited, newest first. */
    @Test
    public void showsTheDestinationsVisitedBeforeAnythingIsTyped() throws Exception {
        DestinationActivityTest.firstPagePlaces(DestinationActivityTest.open(new Intent().putExtra("id", "101")
                .putExtra("type", "c").putExtra("trip_name", "Barcelona").putExtra("imageUrl", "")));
        RecyclerView history = results(open(new Intent()));

        assertEquals("Barcelona", ((TextView) history.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    /** With a mission, the places of its recorded experiences: a row opens its place. */
    @Test
    public void aMissionsRowOpensThePlaceOfItsExperience() throws Exception {
        GamificationRealmDatasource missions = ObjectGraph.create(new ApplicationModule(RuntimeEnvironment.getApplication()),
                new GamificationTestModule()).get(GamificationRealmDatasource.class);
        missions.clearMissions();
        MissionPoiExperienceRealmModel experience = new MissionPoiExperienceRealmModel();
        experience.setId("exp187");
        experience.setMissionId("101");
        experience.setPoiId("187");
        missions.recordPoiExperience(experience);
        SearchActivity activity = open(new Intent().putExtra("mission_id", "101"));
        results(activity).getChildAt(0).performClick();

        assertEquals("187", shadowOf(activity).getNextStartedActivity().getStringExtra("poi_id"));
    }

    private static SearchActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtras(extras);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static RecyclerView results(SearchActivity activity) throws InterruptedException {
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.search_results);
        for (int i = 0; i < 100 && results.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        results.measure(0, 0);
        results.layout(0, 0, 1000, 2000);
        return results;
    }
}
