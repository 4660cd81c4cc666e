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
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.datasources.gamification.GamificationApiDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.GamificationTestModule;
import com.evsavel.app.features.gamification.SaveMissionByLocationImpl;
import com.evsavel.app.features.gamification.UpdateChallenge;
import com.evsavel.app.features.gamification.UpdateChallengeImpl;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.AndroidResourcesUtils;
import com.evsavel.stubserver.StubServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import dagger.ObjectGraph;
import unnamed.ApiCallback;
import unnamed.CityMission;
import unnamed.ConnectionException;

/**
 * The mission progress screen as Router.openChallenge opens it with a place's new city mission, and with
 * what a published place answers (UpdateChallenge): its text for the step, the awards footer, both again after a recreate.
 */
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
        assertEquals(activity.getString(R.string.mission_level, 1), text(activity, R.id.user_level));
        assertEquals(activity.getString(R.string.mission_level, 2), text(activity, R.id.last_level));

        // A new place's "next challenge" answers 3028 with no data.
        activity.findViewById(R.id.next_challenge_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3028, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void aPublishedPlaceShowsTheTextOfItsStepAndTheAwardsFooterOpensTheAwards() throws Exception {
        UpdateChallenge updateChallenge = updateChallenge();

        GamificationActivity first = open(publish(updateChallenge, "187")).get();
        assertEquals("Your first place of the mission!", text(first, R.id.about_progress));
        for (String poi : new String[] {"188", "189", "193"}) {
            publish(updateChallenge, poi);
        }
        GamificationActivity fifth = open(publish(updateChallenge, "194")).get();
        assertEquals("Level reached!", text(fifth, R.id.about_progress));

        // the mission reached level 2, which unlocks the awards
        awaitAwards(fifth);
        assertEquals(android.view.View.VISIBLE, fifth.findViewById(R.id.footer_awards).getVisibility());
        fifth.findViewById(R.id.footer_awards).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debouncer enable clicks again
        ShadowActivity.IntentForResult awards = shadowOf(fifth).getNextStartedActivityForResult();
        assertEquals("com.evsavel.app.ui.awards.AwardsActivity", awards.intent.getComponent().getClassName());
        assertEquals(3028, awards.requestCode);
    }

    @Test
    public void comesBackWithItsLevelAndAwardsAfterARecreate() throws Exception {
        UpdateChallenge updateChallenge = updateChallenge();
        for (String poi : new String[] {"187", "188", "189", "193"}) {
            publish(updateChallenge, poi);
        }
        ActivityController<GamificationActivity> fifth = open(publish(updateChallenge, "194"));
        awaitAwards(fifth.get());
        GamificationActivity recreated = fifth.recreate().get();
        awaitAwards(recreated);

        assertEquals("Level 2", text(recreated, R.id.level_text));
        assertEquals(android.view.View.VISIBLE, recreated.findViewById(R.id.footer_awards).getVisibility());
    }

    @Test
    public void theMilestoneClosedAtOnceRunsNoLateStep() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamificationActivity.class)
                .putExtra("gamification_screen_type", "GamificationMillestone")
                .putExtra("gamification_data", new Gson().toJson((Object) publish(updateChallenge(), "187")));
        Robolectric.buildActivity(GamificationActivity.class, intent).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static UpdateChallenge updateChallenge() throws Exception {
        StubServer.shared().store().reset();
        android.app.Application app = RuntimeEnvironment.getApplication();
        GamificationRealmDatasource missions = ObjectGraph.create(new ApplicationModule(app), new GamificationTestModule())
                .get(GamificationRealmDatasource.class);
        missions.clearMissions();
        return new UpdateChallengeImpl(new ThreadExecutor(), new MainThread(), missions,
                new GamificationApiDatasource(app, new ConnectionException()), new AndroidResourcesUtils(app));
    }

    private static void awaitAwards(GamificationActivity activity) throws InterruptedException {
        for (int i = 0; i < 300 && activity.findViewById(R.id.footer_awards).getVisibility() != android.view.View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static CityMission publish(UpdateChallenge updateChallenge, String poiId) throws Exception {
        CityMission[] answer = new CityMission[1];
        updateChallenge.execute("", "", poiId, "A place", "", "101", "Barcelona", 4, new ApiCallback() {
            @Override public void onSuccess(Object result) {
                answer[0] = (CityMission) result;
            }
        });
        for (int i = 0; i < 300 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    /** As the place's rating screen opens it. */
    private static ActivityController<GamificationActivity> open(CityMission mission) {
        android.support.v4.app.FragmentActivity from = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class)
                .setup().get();
        new Router(from).openChallenge(mission, "", false);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<GamificationActivity> activity = Robolectric.buildActivity(GamificationActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(GamificationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
