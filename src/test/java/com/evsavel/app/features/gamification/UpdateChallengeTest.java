package com.evsavel.app.features.gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.R;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.datasources.gamification.GamificationApiDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;
import com.evsavel.app.utils.AndroidResourcesUtils;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dagger.ObjectGraph;
import unnamed.ApiCallback;
import unnamed.CityMission;
import unnamed.ConnectionException;

/** A published place moves its city's mission on once; the fifth place starts the next level; a place of no city moves the discover mission. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateChallengeTest {

    @Test
    public void aPlaceCountsOnceAndAFullLevelStartsTheNext() throws Exception {
        StubServer.shared().store().reset();
        Application app = RuntimeEnvironment.getApplication();
        GamificationRealmDatasource missions = ObjectGraph.create(new ApplicationModule(app), new GamificationTestModule())
                .get(GamificationRealmDatasource.class);
        missions.clearMissions();
        UpdateChallenge updateChallenge = new UpdateChallengeImpl(new ThreadExecutor(), new MainThread(), missions,
                new GamificationApiDatasource(app, new ConnectionException()), new AndroidResourcesUtils(app));

        assertEquals(5, publish(updateChallenge, "187").getPendingMissions());
        assertEquals(4, publish(updateChallenge, "187").getPendingMissions());
        assertEquals(4, publish(updateChallenge, "188").getPendingMissions());
        publish(updateChallenge, "189");
        publish(updateChallenge, "193");
        GamificationProgress fifth = publish(updateChallenge, "194");
        assertEquals(1, fifth.getPendingMissions());
        assertEquals(0, fifth.getLevelIndex());

        GamificationProgress stored = missions.getMissionSummary("101");
        assertEquals(1, stored.getLevelIndex());
        assertEquals(5, stored.getPendingMissions());
        assertEquals("Barcelona", stored.getTitle());

        // a place of no city counts in the discover mission, by its name
        assertEquals(app.getString(R.string.gamification_highest_mission_name),
                publish(updateChallenge, "190", "-1").getTitle());
    }

    private static GamificationProgress publish(UpdateChallenge updateChallenge, String poiId) throws Exception {
        return publish(updateChallenge, poiId, "101");
    }

    private static GamificationProgress publish(UpdateChallenge updateChallenge, String poiId, String cityId) throws Exception {
        final CityMission[] answer = new CityMission[1];
        updateChallenge.execute("", "", poiId, "A place", "", cityId, "Barcelona", 4, new ApiCallback() {
            @Override public void onSuccess(Object result) {
                answer[0] = (CityMission) result;
            }
        });
        for (int i = 0; i < 300 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(answer[0]);
        return answer[0].flags;
    }
}
