package com.evsavel.app.ui.missions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.R;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.GamificationTestModule;
import com.evsavel.app.features.gamification.SaveMissionByLocationImpl;
import com.evsavel.stubserver.StubServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.ObjectGraph;
import unnamed.ApiCallback;
import unnamed.CityMission;

/** The mission progress screen as Router.openChallenge opens it with a place's new city mission. */
@RunWith(RobolectricTestRunner.class)
public class GamificationActivityTest {

    @Test
    public void showsTheCityMissionsProgress() throws Exception {
        StubServer.shared().store().reset();
        ObjectGraph graph = ObjectGraph.create(new ApplicationModule(RuntimeEnvironment.getApplication()),
                new GamificationTestModule());
        graph.get(GamificationRealmDatasource.class).clearMissions();
        CityMission[] posted = new CityMission[1];
        graph.get(SaveMissionByLocationImpl.class).requestCityMission("191", "en", new ApiCallback<CityMission>() {
            @Override public void onSuccess(CityMission result) {
                posted[0] = result;
            }
        });
        for (int i = 0; i < 300 && posted[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(posted[0]);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamificationActivity.class);
        intent.putExtra("gamification_data", new Gson().toJson((Object) posted[0]));
        intent.putExtra("is_new_poi", true);
        intent.putExtra("imageUrl", "http://127.0.0.1:8765/img/rome.jpg");
        GamificationActivity activity = Robolectric.buildActivity(GamificationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Rome", text(activity, R.id.header_title));
        assertEquals("Mission level 1", text(activity, R.id.user_level));
        assertEquals("Mission level 2", text(activity, R.id.last_level));

        // A new place's "next challenge" answers 3028 with no data.
        activity.findViewById(R.id.next_challenge_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3028, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    private static String text(GamificationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
