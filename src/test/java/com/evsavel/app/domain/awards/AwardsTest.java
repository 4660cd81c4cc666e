package com.evsavel.app.domain.awards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.domain.awards.mapper.AwardsLockedMapper;
import com.evsavel.app.features.gamification.GamificationTestModule;
import com.evsavel.app.ui.awards.model.AwardsLockedInfo;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.ObjectGraph;
import com.evsavel.app.ui.listener.DataListener;
import unnamed.SimpleDataListener;

/** The awards of the missions: unlocked once a mission reaches the level before the flag's level; the locked awards. */
@RunWith(RobolectricTestRunner.class)
public class AwardsTest {

    private ObjectGraph graph;
    private GamificationRealmDatasource missions;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        graph = ObjectGraph.create(new ApplicationModule(RuntimeEnvironment.getApplication()), new GamificationTestModule());
        missions = graph.get(GamificationRealmDatasource.class);
        missions.clearMissions();
        missions.createMission("101", "city", "Barcelona", "dest101", "", "{}");
    }

    @Test
    public void theAwardsUnlockWhenAMissionReachesTheLevelBeforeTheFlags() throws Exception {
        assertEquals(Boolean.FALSE, checkUnlocked());

        missions.updateMissionLevel("101", 1, 5, 0);
        assertEquals(Boolean.TRUE, checkUnlocked());
    }

    @Test
    public void theLockedAwardsComeFromTheGratificationsFlag() throws Exception {
        Object[] result = new Object[1];
        graph.get(GetAwards.class).execute(new AwardsLockedMapper(), new DataListener<Object>() {
            @Override public void onSuccess(Object model) {
                result[0] = model;
            }

            @Override public void onError() {
                result[0] = "error";
            }
        });
        for (int i = 0; i < 300 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AwardsLockedInfo locked = (AwardsLockedInfo) result[0];
        assertEquals(2, locked.getLevel());
        assertEquals(2, locked.getAwards().size());
        assertEquals("-10%", locked.getAwards().get(0).getOfferTitle());
        assertEquals("2", locked.getAwards().get(1).getLevel());
    }

    private Boolean checkUnlocked() throws InterruptedException {
        Boolean[] unlocked = new Boolean[1];
        graph.get(CheckIfAwardsAreUnlocked.class).execute(new SimpleDataListener<Boolean>() {
            @Override public void onSuccess(Boolean result) {
                unlocked[0] = result;
            }
        });
        for (int i = 0; i < 300 && unlocked[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return unlocked[0];
    }
}
