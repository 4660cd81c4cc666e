package com.evsavel.app.features.gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.R;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;
import com.evsavel.app.model.GamificationMission;
import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import dagger.ObjectGraph;
import unnamed.ApiCallback;
import unnamed.CityMission;

/** The missions' jobs that the main screen starts: the user's city missions, a place's city mission, the purge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GamificationMissionsTest {

    private ObjectGraph graph;
    private GamificationRealmDatasource missions;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        Application app = RuntimeEnvironment.getApplication();
        graph = ObjectGraph.create(new ApplicationModule(app), new GamificationTestModule());
        missions = graph.get(GamificationRealmDatasource.class);
        missions.clearMissions();
        graph.get(SharedPreferenceManager.class).putString("fake_user_id", "5");
    }

    @Test
    public void theUsersCitiesBecomeMissionsWithTheDiscoverMission() throws Exception {
        graph.get(GetAllTravelsCitiesImpl.class).execute();
        for (int i = 0; i < 300 && missions.getAllMissions().size() < 3; i++) {
            Thread.sleep(20);
        }

        ArrayList<GamificationMission> list = missions.mapMissions(missions.getAllMissions());
        assertEquals(3, list.size());
        assertTrue(missions.hasMission("101"));
        assertTrue(missions.hasMission("102"));
        GamificationMission discover = missions.mapMissions(missions.getAllMissions()).stream()
                .filter(m -> "-1".equals(m.getMissionId())).findFirst().get();
        assertEquals("discover", discover.getMissionType());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gamification_highest_mission_name),
                discover.getMissionName());
        GamificationProgress girona = missions.getMissionSummary("102");
        assertEquals("Girona", girona.getTitle());
        assertEquals(5, girona.getPendingMissions());
        assertEquals(0, girona.getLevelIndex());
    }

    @Test
    public void aPlaceInANewCityGivesItsMissionOnceAndAFarPlaceAnError() throws Exception {
        CityMission[] posted = new CityMission[1];
        Integer[] error = new Integer[1];
        ApiCallback<CityMission> callback = new ApiCallback<CityMission>() {
            @Override public void onSuccess(CityMission result) {
                posted[0] = result;
            }

            @Override public void onError(int code) {
                error[0] = code;
            }
        };
        SaveMissionByLocation save = graph.get(SaveMissionByLocationImpl.class);
        save.requestCityMission("191", "en", callback);
        waitFor(() -> posted[0] != null || error[0] != null);

        assertNull(error[0]);
        assertEquals("GamificationMillestone", posted[0].getCityName());
        GamificationProgress flags = new Gson().fromJson(posted[0].getFlagsJson(), GamificationProgress.class);
        assertEquals("201", flags.getCityId());
        assertEquals("Rome", flags.getTitle());
        assertNotNull(flags.getFeatureFlagsJson());
        assertTrue(missions.hasMission("201"));

        posted[0] = null;
        save.requestCityMission("191", "en", callback);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(posted[0]);

        StubServer.shared().store().get("pois", "190").addProperty("lat", "0");
        save.requestCityMission("190", "en", callback);
        waitFor(() -> error[0] != null);
        assertEquals(Integer.valueOf(1), error[0]);
        assertFalse(missions.hasMission("102"));
    }

    @Test
    public void theFeatureFlagsReachTheCallerAndTheMission() throws Exception {
        missions.createMission("101", "city", "Barcelona", "dest101", "", "{}");
        Object[] posted = new Object[1];
        graph.get(GetGamificationFeatureParamsImpl.class).execute("101", new ApiCallback<GamificationFeatureFlagModel>() {
            @Override public void onSuccess(GamificationFeatureFlagModel flags) {
                posted[0] = flags;
            }
        });
        waitFor(() -> posted[0] != null);
        assertNotNull(((GamificationFeatureFlagModel) posted[0]).cityMission);
        assertTrue(missions.findMissionById("101").getMissionInfo().contains("cityMission"));
    }

    @Test
    public void thePurgeClearsTheMissionsThenFinishes() throws Exception {
        missions.createMission("101", "city", "Barcelona", "dest101", "", "{}");
        AtomicBoolean finished = new AtomicBoolean();
        graph.get(PurgeGamificationData.class).schedule(new ApiCallback() {
            @Override public void onFinnish() {
                finished.set(!missions.hasMission("101"));
            }
        });
        waitFor(finished::get);
        assertEquals(0, missions.getAllMissions().size());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
