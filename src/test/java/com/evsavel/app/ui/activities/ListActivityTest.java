package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.evsavel.app.R;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;
import com.github.florent37.materialviewpager.MaterialViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A list's page, opened as the Router opens it, shows its places on their category pages. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ListActivityTest {

    private FragmentActivity from;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void showsThePlacesOfTheListOnTheirCategoryPages() throws Exception {
        ListActivity activity = open();
        ViewPager pager = ((MaterialViewPager) activity.findViewById(R.id.viewPager)).getViewPager();
        // the pager has room below the layout's other views
        assertTrue(pager.getHeight() > 0);

        // the list's places to see and to eat, each category on its page
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.header_list_category_see), pager.getAdapter().getPageTitle(0));
        assertEquals(activity.getString(R.string.header_list_category_eat), pager.getAdapter().getPageTitle(1));
        String places = places(activity);
        assertTrue(places, places.contains("Sagrada Familia|"));
    }

    @Test
    public void showsItsPlacesAgainWhenCreatedAnew() throws Exception {
        new Router(from).openList("301", "Barcelona weekend", null, false);
        ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        loaded(controller.get());

        // as after a rotation: the pages are made again from the list, with their places
        String places = places(loaded(controller.recreate().get()));
        assertTrue(places, places.contains("Sagrada Familia|") && places.contains("Park Guell|"));
    }

    @Test
    public void aListTheServerCannotGiveShowsTheServerError() throws Exception {
        new Router(from).openList("999", "Nowhere", null, false);
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(activity.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }

    /** The texts of the places on the list's first category page. */
    private static String places(ListActivity activity) {
        ViewPager pager = ((MaterialViewPager) activity.findViewById(R.id.viewPager)).getViewPager();
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView places = (RecyclerView) page.getView().findViewById(R.id.listCategoryRecycler);
        places.measure(0, 0);
        places.layout(0, 0, 480, 1000);
        StringBuilder texts = new StringBuilder();
        SavedTripsActivityTest.collect(places, texts);
        return texts.toString();
    }

    @Test
    public void itsDownloadButtonKeepsTheListOnTheDevice() throws Exception {
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        app.grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ListActivity activity = open();
        android.widget.TextView download = (android.widget.TextView) activity.findViewById(R.id.listCategoryStatus);
        assertEquals(activity.getString(R.string.download_button_list_not_saved), download.getText().toString());
        download.performClick();
        // the storage permission is asked through Dexter's screen
        android.content.Intent asked = app.getNextStartedActivity();
        Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, asked).setup();
        String offline = activity.getString(R.string.download_button_list_offline);
        for (int i = 0; i < 100 && !offline.equals(download.getText().toString()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(offline, download.getText().toString());

        // opened again, the list is read from the device
        activity = open();
        assertEquals(offline, ((android.widget.TextView) activity.findViewById(R.id.listCategoryStatus)).getText().toString());
    }

    private ListActivity open() throws Exception {
        new Router(from).openList("301", "Barcelona weekend", null, false);
        return loaded(Robolectric.buildActivity(ListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get());
    }

    /** The list screen once its list has come and its pages are in the pager. */
    private static ListActivity loaded(ListActivity activity) throws Exception {
        ViewPager pager = ((MaterialViewPager) activity.findViewById(R.id.viewPager)).getViewPager();
        for (int i = 0; i < 100 && pager.getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void itsAdminSeesEveryCategoryPageEvenAnEmptyOne() throws Exception {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        new Router(from).openList("301", "Barcelona weekend", null, false);
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ViewPager pager = ((MaterialViewPager) activity.findViewById(R.id.viewPager)).getViewPager();
        for (int i = 0; i < 100 && pager.getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.header_list_category_sleep), pager.getAdapter().getPageTitle(1));
    }
}
