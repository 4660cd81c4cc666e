package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.G1Json;
import com.evsavel.stubserver.StubServer;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** A place's page, opened as the Router opens it, shows the place the stand-in server serves. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PoiActivityTest {

    private FragmentActivity from;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void showsThePlaceWithItsRatingAndExperiences() throws Exception {
        StubServer.shared().store().add("ratings", G1Json.obj("poi_id", "187", "user_id", "5", "rating", "4"));
        StubServer.shared().store().add("ratings", G1Json.obj("poi_id", "187", "user_id", "3", "rating", "5"));
        PoiActivity activity = openSagradaFamilia();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout) activity.findViewById(R.id.collapsingToolbarLayout);
        assertEquals("Sagrada Familia", toolbar.getTitle().toString());
        assertEquals("1 of 2", ((TextView) activity.findViewById(R.id.pictureIndicator)).getText().toString());
        // header, the experiences, info card, rating card, the lists river, the places river, footer
        assertTrue(list.getAdapter().getItemCount() > 6);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        View row = null;
        TextView content = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.experiencecontent);
            if (text != null && text.getText().toString().contains("Go early")) {
                row = list.getChildAt(i);
                content = text;
            }
        }
        assertTrue(row != null);
        assertEquals("2 ratings", ((TextView) activity.findViewById(R.id.rankingText)).getText().toString());
        assertEquals("2 experiences", ((TextView) list.findViewById(R.id.experiencesCounter)).getText().toString());

        // a tap on the experience's text opens the experience
        float x = content.getLeft() + 5, y = content.getTop() + 5;
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(ExperienceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the first experience's text shows below the header picture
    public void aFingerOnAnExperienceOpensItAndCallAndWebActFromTheirOwnButtons() throws Exception {
        PoiActivity activity = openSagradaFamilia();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        View page = activity.getWindow().getDecorView();
        View content = page.findViewById(R.id.experiencecontent);
        int[] at = new int[2];
        content.getLocationInWindow(at);
        // the rating row sits in the header, above the list, not over the experiences
        View rating = page.findViewById(R.id.rankingText);
        int[] ratingAt = new int[2], listAt = new int[2];
        rating.getLocationInWindow(ratingAt);
        list.getLocationInWindow(listAt);
        assertTrue(ratingAt[1] + rating.getHeight() <= listAt[1]);
        // the finger lands on the page, which hands it to the topmost view under it
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(ExperienceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.callButtonClickArea).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("tel:+34 932 080 414", shadowOf(activity).getNextStartedActivity().getDataString());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.webButtonClickArea).performClick();
        assertEquals("http://sagradafamilia.example", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void savingThePlaceHandsItBackAndTheSavedListThenHoldsIt() throws Exception {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        new Router(from).openPoi("190", null, "Girona Cathedral");
        PoiActivity activity = Robolectric.buildActivity(PoiActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View save = activity.findViewById(R.id.saveButton);
        RiverDetailActivityTest.waitFor(() -> save.getVisibility() == View.VISIBLE);
        save.performClick();
        RiverDetailActivityTest.waitFor(() -> shadowOf(activity).getResultIntent() != null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("190", shadowOf(activity).getResultIntent().getStringExtra("poi_id"));

        new Router(from).openSavedTrips();
        SavedTripsActivity lists = Robolectric.buildActivity(SavedTripsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) lists.findViewById(R.id.recyclerView);
        RiverDetailActivityTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        StringBuilder texts = new StringBuilder();
        SavedTripsActivityTest.collect(list, texts);
        // the list held 3 places
        assertTrue(texts.toString(), texts.toString().contains("Barcelona weekend|4|"));
    }

    @Test
    public void aSaveAnsweredAfterThePageIsClosedIsDropped() throws Exception {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        new Router(from).openPoi("190", null, "Girona Cathedral");
        ActivityController<PoiActivity> page = Robolectric.buildActivity(PoiActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        View save = page.get().findViewById(R.id.saveButton);
        RiverDetailActivityTest.waitFor(() -> save.getVisibility() == View.VISIBLE);
        synchronized (StubServer.shared().store()) { // the save's answer waits until the page is closed
            save.performClick();
            page.pause().stop().destroy();
        }
        DestinationActivityTest.idle(20);
        assertTrue(StubServer.shared().store().get("lists", "301").get("pois").toString().contains("190"));
    }

    @Test
    public void aPlaceAnsweredAfterThePageIsClosedIsDropped() throws Exception {
        new Router(from).openPoi("190", null, "Girona Cathedral");
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        synchronized (StubServer.shared().store()) { // the place's answer waits until the page is closed
            Robolectric.buildActivity(PoiActivity.class, intent).setup().pause().stop().destroy();
        }
        DestinationActivityTest.idle(20);
    }

    @Test
    public void savingWithNobodyLoggedInAsksToLogIn() throws Exception {
        new Router(from).openPoi("190", null, "Girona Cathedral");
        PoiActivity activity = Robolectric.buildActivity(PoiActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View save = activity.findViewById(R.id.saveButton);
        RiverDetailActivityTest.waitFor(() -> save.getVisibility() == View.VISIBLE);
        save.performClick();
        android.content.Intent login = null;
        for (int i = 0; i < 100 && login == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            login = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals("com.evsavel.app.LoginActivity", login.getComponent().getClassName());
        assertEquals(1005, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void theBottomBarWaitsForThePlaceAndStaysAwayWhenItDoesNotLoad() throws Exception {
        new Router(from).openPoi("9999", null, "Nowhere");
        PoiActivity activity = Robolectric.buildActivity(PoiActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View loader = activity.findViewById(R.id.loaderView);
        for (int i = 0; i < 100 && loader.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.infoComponent).getVisibility());
    }

    @Test
    public void websiteOpensThePlacesAddressUnderItsName() throws Exception {
        PoiActivity activity = openSagradaFamilia();
        shadowOf(activity).clickMenuItem(R.id.actionShowWebsite);
        android.content.Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1:8765/poi/sagrada-familia-a187", web.getStringExtra("url"));
        assertEquals("Sagrada Familia", web.getStringExtra("title"));
    }

    @Test
    public void websiteAndDirectionsWaitForThePlace() throws Exception {
        new Router(from).openPoi("187", null, "Sagrada");
        android.view.Menu menu;
        synchronized (StubServer.shared().store()) { // the place's answer waits while the page opens
            PoiActivity activity = Robolectric.buildActivity(PoiActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            ShadowLooper.idleMainLooper();
            menu = shadowOf(activity).getOptionsMenu();
            assertFalse(menu.findItem(R.id.actionShowWebsite).isVisible() || menu.findItem(R.id.actionNavigateToPoi).isVisible());
        }
        RiverDetailActivityTest.waitFor(() -> menu.findItem(R.id.actionShowWebsite).isVisible());
        assertTrue(menu.findItem(R.id.actionShowWebsite).isVisible() && menu.findItem(R.id.actionNavigateToPoi).isVisible());
    }

    @Test
    public void addExperienceOpensThePicturePickerForThePlace() throws Exception {
        PoiActivity activity = openSagradaFamilia();
        activity.findViewById(R.id.addExperienceClickArea).performClick();
        ShadowLooper.idleMainLooper();
        android.content.Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryBucketsActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("187", ((com.evsavel.app.model.PoiSelectorElement) picker.getParcelableExtra("selected_poi")).poiId);
    }

    @Test
    public void thePictureCounterOpensThePlacesPictures() throws Exception {
        PoiActivity activity = openSagradaFamilia();
        activity.findViewById(R.id.counterLayer).performClick();
        ShadowLooper.idleMainLooper();
        android.content.Intent pictures = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.evsavel.app.PoiGalleryActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(187, pictures.getIntExtra("poi_id", 0));
    }

    /** Opens place 187 as the Router does, once its page is filled. */
    private PoiActivity openSagradaFamilia() throws InterruptedException {
        new Router(from).openPoi("187", null, "Sagrada");
        PoiActivity activity = Robolectric.buildActivity(PoiActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        RiverDetailActivityTest.waitFor(() -> list.getAdapter() != null);
        return activity;
    }
}
