package com.evsavel.app.domain.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.data.contest.local.ContestLocalDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;
import com.evsavel.app.features.gamification.GamificationTestModule;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.ObjectGraph;

/** The contest pop-up after events: it opens once, the third time the running contest is loaded. */
@RunWith(RobolectricTestRunner.class)
public class ContestDialogTriggerTest {

    @Test
    public void thePopUpOpensOnceOnTheThirdLoadOfTheContest() throws Exception {
        StubServer.shared().store().reset();
        ObjectGraph graph = ObjectGraph.create(new ApplicationModule(RuntimeEnvironment.getApplication()), new GamificationTestModule());
        GamificationRealmDatasource missions = graph.get(GamificationRealmDatasource.class);
        missions.clearMissions();
        ContestLocalDatasource local = graph.get(ContestLocalDatasource.class);
        SharedPreferenceManager prefs = graph.get(SharedPreferenceManager.class);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContestDialogTrigger trigger = new ContestDialogTrigger(local, missions, graph.get(GetContestInfo.class), new Router(from));

        for (int load = 1; load <= 4; load++) {
            trigger.triggerContestDialogIfNecessary();
            for (int i = 0; i < 300 && prefs.getLong("contest_open_count", 0L) < load; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent opened = shadowOf(from).getNextStartedActivity();
            if (load == 3) {
                assertEquals("com.evsavel.app.ui.contest.popup.ContestPopUpActivity", opened.getComponent().getClassName());
            } else {
                assertNull("load " + load, opened);
            }
        }
    }
}
