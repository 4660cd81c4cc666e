package com.evsavel.app.ui.awards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.R;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.GamificationTestModule;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.ObjectGraph;

/** The awards page: the locked awards until a mission reaches the level before the flag's, then the unlocked ones. */
@RunWith(RobolectricTestRunner.class)
public class AwardsActivityTest {

    @Test
    public void showsTheLockedAwardsThenTheUnlockedOnes() throws Exception {
        StubServer.shared().store().reset();
        GamificationRealmDatasource missions = ObjectGraph.create(new ApplicationModule(RuntimeEnvironment.getApplication()),
                new GamificationTestModule()).get(GamificationRealmDatasource.class);
        missions.clearMissions();
        missions.createMission("101", "city", "Barcelona", "dest101", "", "{}");

        AwardsActivity locked = open();
        assertEquals(View.VISIBLE, locked.findViewById(R.id.locked_awards).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.unlocked_awards).getVisibility());
        assertEquals(2, ((RecyclerView) locked.findViewById(R.id.awards_list)).getAdapter().getItemCount());
        assertEquals("Reach level 2 in a mission", ((TextView) locked.findViewById(R.id.locked_title)).getText().toString());

        missions.updateMissionLevel("101", 1, 5, 0);
        AwardsActivity unlocked = open();
        assertEquals(View.VISIBLE, unlocked.findViewById(R.id.unlocked_awards).getVisibility());
        assertEquals("Your awards are unlocked", ((TextView) unlocked.findViewById(R.id.title)).getText().toString());
        assertEquals("See the discounts", ((TextView) unlocked.findViewById(R.id.button)).getText().toString());
    }

    private static AwardsActivity open() throws InterruptedException {
        AwardsActivity activity = Robolectric.buildActivity(AwardsActivity.class).setup().get();
        View progress = activity.findViewById(R.id.progress);
        for (int i = 0; i < 300 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }
}
