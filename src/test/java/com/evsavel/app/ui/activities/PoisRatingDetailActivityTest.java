package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.domain.pois_rating.PublishPoiInteractor;
import com.evsavel.app.features.my_pois.detail.PoisRatingDetailPresenter;
import com.evsavel.app.model.CarouselPicture;
import com.evsavel.app.model.apiresults.GetPoi;
import com.evsavel.app.core.notifications.data_sources.NotificationsDataSource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.GamificationTestModule;
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;
import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.ui.missions.GamificationActivity;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dagger.ObjectGraph;
import unnamed.ApiCallback;
import unnamed.CityMission;

/** Rating a place of the rating carousel, opened as the carousel opens it (Router.openPoiDetail). */
@RunWith(RobolectricTestRunner.class)
public class PoisRatingDetailActivityTest {

    private FragmentActivity from;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private PoisRatingDetailActivity open() {
        return start().get();
    }

    private ActivityController<PoisRatingDetailActivity> start() {
        return start("101");
    }

    private ActivityController<PoisRatingDetailActivity> start(String cityId) {
        new Router(from).openPoiDetail(Section.CAROUSEL_DETAIL, null, null, null, 0, "187", "Sagrada Familia",
                "Barcelona", 0, 0, "carousel", "d7_MR", cityId);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(PoisRatingDetailActivity.class, intent).setup();
    }

    @Test
    public void showsThePlaceWithWhatTheUserGaveItAndSendsTheStarsGiven() throws Exception {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        final PoisRatingDetailActivity activity = open();
        final EditText text = (EditText) activity.findViewById(R.id.experience_text);
        waitUntil(new Callable<Boolean>() {
            @Override public Boolean call() {
                return text.length() > 0 && ((TextView) activity.findViewById(R.id.poi_subtitle)).getText()
                        .toString().equals("Carrer de Mallorca 401");
            }
        });

        assertEquals("Sagrada Familia", ((TextView) activity.findViewById(R.id.poi_title)).getText().toString());
        assertEquals("Go early, the queue grows fast.", text.getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.pictures)).getAdapter().getItemCount());

        RatingBar stars = (RatingBar) activity.findViewById(R.id.rating_bar);
        stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        final int given = (int) stars.getRating();
        waitUntil(new Callable<Boolean>() {
            @Override public Boolean call() throws Exception {
                List<JsonObject> ratings = StubServer.shared().store().where("ratings", "poi_id", "187");
                return !ratings.isEmpty() && ratings.get(ratings.size() - 1).get("rating").getAsString()
                        .equals(String.valueOf(given));
            }
        });
        assertTrue(given > 0);
    }

    @Test
    public void theTextTypedStaysWhenTheScreenIsCreatedAnew() throws Exception {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        final ActivityController<PoisRatingDetailActivity> controller = start();
        Callable<Boolean> loaded = new Callable<Boolean>() {
            @Override public Boolean call() {
                return ((RecyclerView) controller.get().findViewById(R.id.pictures)).getAdapter().getItemCount() == 1
                        && ((TextView) controller.get().findViewById(R.id.poi_subtitle)).getText().toString()
                        .equals("Carrer de Mallorca 401");
            }
        };
        waitUntil(loaded);
        ((EditText) controller.get().findViewById(R.id.experience_text)).setText("Book the towers ahead.");

        controller.recreate();
        // the screen loads again what the user gave the place
        waitUntil(loaded);
        assertEquals("Book the towers ahead.",
                ((EditText) controller.get().findViewById(R.id.experience_text)).getText().toString());
    }

    @Test
    public void loggedOutTheScreenStaysEmptyAndPublishingSavesADraftAndAsksToLogIn() throws Exception {
        final PoisRatingDetailActivity activity = open();
        waitUntil(new Callable<Boolean>() {
            @Override public Boolean call() {
                return ((TextView) activity.findViewById(R.id.poi_subtitle)).getText().toString()
                        .equals("Carrer de Mallorca 401");
            }
        });
        EditText text = (EditText) activity.findViewById(R.id.experience_text);
        assertEquals("", text.getText().toString());

        text.setText("Book the towers ahead.");
        activity.findViewById(R.id.publish_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.evsavel.app.LoginActivity", login.intent.getComponent().getClassName());
        assertEquals(1029, login.requestCode);
    }

    @Test
    public void anEmptyExperienceAsksFirstAndLeavingClosesTheScreen() throws Exception {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"5\"}}");
        PoisRatingDetailActivity activity = open();
        ((EditText) activity.findViewById(R.id.experience_text)).setText("");
        activity.findViewById(R.id.publish_button).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void publishingCountsThePlaceInItsCityMissionAndOpensTheMission() throws Exception {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"5\"}}");
        ObjectGraph.create(new ApplicationModule(from.getApplication()), new GamificationTestModule())
                .get(GamificationRealmDatasource.class).clearMissions();
        final PoisRatingDetailActivity activity = open();
        EditText text = (EditText) activity.findViewById(R.id.experience_text);
        waitUntil(new Callable<Boolean>() {
            @Override public Boolean call() {
                return ((EditText) activity.findViewById(R.id.experience_text)).length() > 0;
            }
        });
        text.setText("Climb the Nativity tower at sunset; the view over Barcelona is worth it.");
        activity.findViewById(R.id.publish_button).performClick();
        ShadowActivity.IntentForResult challenge = challengeStartedBy(activity);

        assertEquals(GamificationActivity.class.getName(), challenge.intent.getComponent().getClassName());
        CityMission mission = new Gson().fromJson(challenge.intent.getStringExtra("gamification_data"), CityMission.class);
        GamificationProgress progress = new Gson().fromJson(mission.getFlagsJson(), GamificationProgress.class);
        assertEquals("101", progress.getCityId());
        assertEquals(5, progress.getPendingMissions());
        assertTrue(challenge.intent.getStringExtra("imageUrl").startsWith("http"));
        assertTrue(StubServer.shared().store().all("experiences").toString().contains("Nativity tower at sunset"));
        // a long experience schedules the help notification, once
        List<NotificationModel> saved = new NotificationsDataSource(new SharedPreferenceManager(activity)).getAll();
        assertEquals(1, saved.size());
        assertEquals("user_help_experience", saved.get(0).type);
        assertEquals("187", saved.get(0).poiId);
    }

    @Test
    public void publishingAPlaceOpenedWithoutItsCityCountsItInTheCityThePlaceIsIn() throws Exception {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"5\"}}");
        final PoisRatingDetailActivity activity = start("").get();
        ((EditText) activity.findViewById(R.id.experience_text)).setText("Short and sweet.");
        activity.findViewById(R.id.publish_button).performClick();
        ShadowActivity.IntentForResult challenge = challengeStartedBy(activity);

        CityMission mission = new Gson().fromJson(challenge.intent.getStringExtra("gamification_data"), CityMission.class);
        assertEquals("101", new Gson().fromJson(mission.getFlagsJson(), GamificationProgress.class).getCityId());
    }

    @Test
    public void withoutTheMissionsFlagsThePublishedPlaceShowsTheErrorAndNoMissionOpens() throws Exception {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"5\"}}");
        StubServer.shared().store().remove("featured_flags", "1");
        final PoisRatingDetailActivity activity = open();
        ((EditText) activity.findViewById(R.id.experience_text)).setText("Short and sweet.");
        final Snackbar before = SnackbarManager.getCurrentSnackbar();
        activity.findViewById(R.id.publish_button).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override public Boolean call() {
                return SnackbarManager.getCurrentSnackbar() != before && activity.getString(R.string.error_publish_poi)
                        .equals(String.valueOf(SnackbarManager.getCurrentSnackbar().getText()));
            }
        });

        assertTrue(StubServer.shared().store().all("experiences").toString().contains("Short and sweet."));
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            assertTrue(started.requestCode != 3028);
        }
    }

    @Test
    public void aPublishedPlaceWithAScoreButNoSpecialScoreStillSchedulesTheHelpNotification() throws Exception {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"5\"}}");
        PoisRatingDetailActivity activity = open();
        // the server answers the publish with a total score and no special score
        final GetPoi answer = new Gson().fromJson("{\"response\":{\"status\":\"ok\",\"poi\":{\"POI\":{\"ID\":187,"
                + "\"REAL_ID\":187,\"NAME\":\"Sagrada Familia\",\"CITY_ID\":\"101\",\"TOTAL_SCORE\":\"12\"},"
                + "\"CITY\":{\"ID\":101,\"NAME\":\"Barcelona\"}}}}", GetPoi.class);
        Field presenter = BaseMVPActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        Field publish = PoisRatingDetailPresenter.class.getDeclaredField("publishPoi");
        publish.setAccessible(true);
        publish.set(presenter.get(activity), new PublishPoiInteractor() {
            @Override public void execute(Section section, String poiId, String title, String description,
                                          ArrayList<CarouselPicture> pictures, String comment, int rating,
                                          String source, String sourceDetail, ApiCallback callback) {
                callback.onSuccess(answer);
            }

            @Override public void run() {
            }
        });
        ((EditText) activity.findViewById(R.id.experience_text))
                .setText("Climb the Nativity tower at sunset; the view over Barcelona is worth it.");

        activity.findViewById(R.id.publish_button).performClick();
        final NotificationsDataSource notifications = new NotificationsDataSource(new SharedPreferenceManager(activity));
        waitUntil(new Callable<Boolean>() {
            @Override public Boolean call() {
                return !notifications.getAll().isEmpty();
            }
        });

        List<NotificationModel> saved = notifications.getAll();
        assertEquals(1, saved.size());
        assertEquals("187", saved.get(0).poiId);
    }

    @Test
    public void dictationAsksForTheMicrophoneAndAddsWhatWasSaidToTheExperience() throws Exception {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Dexter keeps the first application it was given in a static field: this test's takes its place
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
        Dexter.initialize(RuntimeEnvironment.getApplication());
        PoisRatingDetailActivity activity = open();
        final EditText text = (EditText) activity.findViewById(R.id.experience_text);
        // what the user wrote before comes from the server
        waitUntil(new Callable<Boolean>() {
            @Override public Boolean call() {
                return text.length() > 0;
            }
        });
        activity.findViewById(R.id.microphone_button).performClick();
        Intent permission = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), permission.getComponent().getClassName());
        Robolectric.buildActivity(DexterActivity.class, permission).setup();
        ShadowActivity.IntentForResult speech = null;
        for (int i = 0; i < 30 && speech == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            speech = shadowOf(activity).getNextStartedActivityForResult();
        }

        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        ArrayList<String> said = new ArrayList<String>();
        said.add("Go at sunset");
        shadowOf(activity).receiveResult(speech.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, said));
        assertEquals("Go early, the queue grows fast. Go at sunset", text.getText().toString());
    }

    /** Waits for the mission screen that a publish opens (request 3028). */
    private static ShadowActivity.IntentForResult challengeStartedBy(final Activity activity) throws Exception {
        final ShadowActivity.IntentForResult[] challenge = new ShadowActivity.IntentForResult[1];
        waitUntil(new Callable<Boolean>() {
            @Override public Boolean call() {
                ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
                if (started != null && started.requestCode == 3028) {
                    challenge[0] = started;
                }
                return challenge[0] != null;
            }
        });
        return challenge[0];
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}
