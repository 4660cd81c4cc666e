package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.data.BadgesDatasource;
import com.evsavel.app.entities.User;
import com.evsavel.app.features.discover.DiscoverFragment;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The start chain: once the cloud settings were answered, the launcher goes straight on to the
 * main screen, which shows its first bottom-bar page, the discover page. Its first start fetches the
 * missions: one per city of the user's places and the discover mission. Its other pages: the places
 * to rate, the trips.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityStartTest {

    @After
    public void signedOutOfG1() throws Exception {
        // the server's answers still on their way land now, not in the next test's set-up
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        ReflectionHelpers.setStaticField(com.evsavel.app.core.MnDbHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(com.evsavel.app.core.MnDbHelper.class, "helperInstance", null);
        ReflectionHelpers.setStaticField(Class.forName("com.evsavel.app.core.MnDbHelper$EvsavelDatabase"), "myWritableDb", null);
    }

    @Test
    public void theLauncherOpensTheMainScreenOnItsDiscoverPage() {
        new SharedPreferenceManager(RuntimeEnvironment.getApplication()).putBoolean("cloud_preferences", false);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, launcher).setup().get();
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_page_container);
        assertTrue(String.valueOf(page), page instanceof DiscoverFragment);
        // its search bar asks where to go (it searches nothing until tapped)
        assertEquals(main.getString(R.string.IPadHomeViewControllerSearchTitle),
                ((TextView) page.getView().findViewById(R.id.search_bar)).getText().toString());
    }

    @Test
    public void theBarMarksThePageShownAlsoWhenTheScreenIsCreatedAnewOnTheKeptPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("initial_home_page", "INSPIRATOR_PAGE")).setup().get();
        BottomNavigationView bar = (BottomNavigationView) main.findViewById(R.id.main_bottom_bar);
        assertEquals(R.id.main_page_inspirator, bar.getSelectedItemId());
        bar.setSelectedItemId(R.id.main_page_profile);
        main = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        assertEquals(R.id.main_page_profile, ((BottomNavigationView) main.findViewById(R.id.main_bottom_bar)).getSelectedItemId());
    }

    @Test
    public void theMissionsCountIsGoneFromTheNextStartOnceMissionsWasOpened() {
        new BadgesDatasource(new SharedPreferenceManager(RuntimeEnvironment.getApplication())).setBadge(BadgesDatasource.BadgeType.missions(), 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView bar = (BottomNavigationView) main.findViewById(R.id.main_bottom_bar);
        assertEquals("Missions 1", bar.getMenu().findItem(R.id.main_page_missions).getTitle().toString());
        main.findViewById(R.id.main_page_missions).performClick();
        bar = (BottomNavigationView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.main_bottom_bar);
        assertEquals("Missions", bar.getMenu().findItem(R.id.main_page_missions).getTitle().toString());
    }

    @Test
    public void theProfilePageOpensAgainWithItsPagerAfterAnotherPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("initial_home_page", "PROFILE_PAGE")).setup().get();
        main.findViewById(R.id.main_page_discover).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.main_page_profile).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertTrue(main.findViewById(R.id.mission_list).isShown());
    }

    @Test
    public void aScreenCreatedAnewComesBackOnItsPage() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("initial_home_page", "ALBUMS_PAGE")).setup().recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().findViewById(R.id.my_trips_empty).isShown());
        controller.get().findViewById(R.id.main_page_discover).performClick();
        // the discover page's answer lands after its view is gone
        MainActivity main = controller.recreate().get();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_page_container) instanceof DiscoverFragment);
        assertEquals(R.id.main_page_discover, ((BottomNavigationView) main.findViewById(R.id.main_bottom_bar)).getSelectedItemId());
    }

    @Test
    public void theFirstStartFetchesAMissionPerCityOfTheUsersPlacesAndTheDiscoverMission() throws Exception {
        StubServer.shared().store().reset();
        SharedPreferenceManager preferences = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        preferences.putString("json_user", "{\"user\":{\"id\":\"5\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("initial_home_page", "MISSIONS_PAGE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.mission_list);
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);

        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.mission_name)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("Barcelona", "Girona",
                main.getString(R.string.gamification_highest_mission_name))), names);
        assertFalse(preferences.getBoolean("get_all_missions", true));
    }

    @Test
    public void thePlacesToRatePageListsThePlacesAndATapOpensOneToRate() throws Exception {
        StubServer.shared().store().reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("initial_home_page", "POIS_PAGE")).setup().get();
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && cards.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        View card = cards.getChildAt(0);
        assertEquals("Hotel Arts", ((TextView) card.findViewById(R.id.poi_title)).getText().toString());
        card.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PoisRatingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("193", next.getStringExtra("poi_id"));
    }

    @Test
    public void aTripOfTheTripsPageOpensInItsEditor() {
        new SharedPreferenceManager(RuntimeEnvironment.getApplication())
                .putString("album_trips", "[{\"id\":\"301\",\"tripName\":\"Barcelona weekend\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("initial_home_page", "ALBUMS_PAGE")).setup().get();
        ShadowLooper.idleMainLooper();
        ListView trips = (ListView) main.findViewById(R.id.my_trips_list);
        assertEquals("Barcelona weekend", trips.getItemAtPosition(0));
        trips.performItemClick(trips.getChildAt(0), 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.evsavel.app.TripEditActivity", next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("trip_id"));
    }

    @Test
    public void aSignedInStartAsksForThePermissionsOnceAndTheAnswerReachesTheServer() throws Exception {
        StubServer.shared().store().reset();
        new SharedPreferenceManager(RuntimeEnvironment.getApplication()).putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        Intent asked = null;
        for (int i = 0; i < 100 && asked == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            asked = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(CloudSettingsActivity.class.getName(), asked.getComponent().getClassName());
        CloudSettingsActivity page = Robolectric.buildActivity(CloudSettingsActivity.class, asked).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        page.findViewById(R.id.fragment_cloudsettings_to_settings).performClick();
        // the storage permission is asked through Dexter's screen, which ends Dexter's request
        Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        JsonObject user = StubServer.shared().store().get("users", "4");
        for (int i = 0; i < 100 && !user.has("permissions_accepted"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(user.get("permissions_accepted").getAsBoolean());

        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        for (Intent next; (next = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), CloudSettingsActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void aUserWhoSignsInAfterASignedOutStartGetsTheMissionsOfTheirCities() throws Exception {
        StubServer.shared().store().reset();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("initial_home_page", "MISSIONS_PAGE")).setup();
        ShadowLooper.idleMainLooper();
        // signed in on the login screen that the router opens, then back on the main screen
        MainActivity main = controller.get();
        new Router(main).openLogin(1019, R.string.login_subtitle_inbox, InitBy.HOME_STREAM, Section.HOME);
        User user = new User();
        user.id = "5";
        user.logged_in = "1";
        user.setOnDatabase(main, true);
        controller.pause();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        controller.resume();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.mission_list);
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            if (i % 25 == 24) {
                main.findViewById(R.id.main_page_discover).performClick();
                ShadowLooper.idleMainLooper();
                main.findViewById(R.id.main_page_missions).performClick();
                ShadowLooper.idleMainLooper();
                list = (RecyclerView) main.findViewById(R.id.mission_list);
            }
        }
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
