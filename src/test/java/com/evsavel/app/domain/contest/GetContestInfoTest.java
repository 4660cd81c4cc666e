package com.evsavel.app.domain.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.data.contest.local.ContestLocalDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;
import com.evsavel.app.features.gamification.GamificationTestModule;
import com.evsavel.app.ui.contest.model.ContestInfo;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dagger.ObjectGraph;
import com.evsavel.app.ui.listener.DataListener;

/** The running contest: loaded from the API and stored, else the saved one while it runs, else an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetContestInfoTest {

    private ObjectGraph graph;
    private ContestInfo info;
    private boolean failed;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        graph = ObjectGraph.create(new ApplicationModule(RuntimeEnvironment.getApplication()), new GamificationTestModule());
        graph.get(GamificationRealmDatasource.class).clearMissions();
    }

    @Test
    public void theServedContestIsShownStoredAndBecomesTheContestMission() throws Exception {
        load();

        assertEquals("Summer contest", info.getContestName());
        assertEquals("Share your summer", info.getContestTitle());
        assertEquals("Share a place", info.getFirstButtonText());
        assertTrue(info.getCounterDays() > 0);
        ContestLocalDatasource local = graph.get(ContestLocalDatasource.class);
        assertEquals("Summer contest", local.getSavedContestInfo().getResponse().getData().getName());
        assertEquals("evsavel://home", graph.get(SharedPreferenceManager.class).getString("last_contest_action", ""));
        assertEquals("contest", graph.get(GamificationRealmDatasource.class).findMissionById("-2").getMissionType());
    }

    @Test
    public void withoutAnAnswerTheSavedContestIsUsedWhileItRunsElseAnError() throws Exception {
        load();
        removeServedContest();
        info = null;
        load();
        assertNotNull(info);
        assertEquals("Summer contest", info.getContestName());

        graph.get(SharedPreferenceManager.class).putString("contest_info", "");
        info = null;
        load();
        assertNull(info);
        assertTrue(failed);
    }

    private void removeServedContest() throws Exception {
        for (JsonObject contest : StubServer.shared().store().where("contests", "type", "info")) {
            StubServer.shared().store().remove("contests", contest.get("id").getAsString());
        }
    }

    private void load() throws InterruptedException {
        failed = false;
        graph.get(GetContestInfo.class).execute(new DataListener<ContestInfo>() {
            @Override public void onSuccess(ContestInfo model) {
                info = model;
            }

            @Override public void onError() {
                failed = true;
            }
        });
        for (int i = 0; i < 300 && info == null && !failed; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
