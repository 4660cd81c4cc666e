package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.ui.fragments.DestinationFragment;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** A destination opened as the Router opens it: by id and type, or by the address of its page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DestinationActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
    }

    @Test
    public void showsThePlacesOfItsFirstSection() throws Exception {
        DestinationActivity activity = open(new Intent().putExtra("id", "101").putExtra("type", "c")
                .putExtra("trip_name", "Barcelona").putExtra("imageUrl", ""));
        RecyclerView places = firstPagePlaces(activity);

        assertEquals("Barcelona", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // two blank rows under the header, then the one place of the city's "to see" with a picture
        assertEquals(3, places.getAdapter().getItemCount());
        assertEquals("Sagrada Familia", ((TextView) places.getChildAt(2).findViewById(R.id.name)).getText().toString());
        // the list's end in sight asks for page 2, not page 1 again (which would rebuild the list each time)
        idle(20);
        assertEquals(1, places.getItemDecorationCount());

        places.getChildAt(2).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PoiActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("187", started.getStringExtra("poi_id"));
        ShadowLooper.idleMainLooper(); // lets the click debouncer enable clicks again
    }

    @Test
    public void itsTitleIsInTheHeaderUnderTheToolbarAndItsSaveButtonHasAnIcon() throws Exception {
        DestinationActivity activity = open(new Intent().putExtra("id", "101").putExtra("type", "c")
                .putExtra("trip_name", "Barcelona").putExtra("imageUrl", ""));
        firstPagePlaces(activity);
        int[] title = new int[2];
        int[] toolbar = new int[2];
        activity.findViewById(R.id.title).getLocationInWindow(title);
        activity.viewPager.getToolbar().getLocationInWindow(toolbar);
        org.junit.Assert.assertTrue(title[1] >= toolbar[1] + activity.viewPager.getToolbar().getHeight());
        org.junit.Assert.assertNotNull(activity.magicButton.getDrawable());
    }

    @Test
    public void aPageAddressIsResolvedToItsDestination() throws Exception {
        DestinationActivity activity = open(new Intent().putExtra("url_deeplink", true)
                .putExtra("deep_link_uri", "http://www.site-es.example/es/spain/catalonia/barcelona"));
        RecyclerView places = firstPagePlaces(activity);

        assertEquals("101", activity.getIntent().getStringExtra("id"));
        assertEquals("Sagrada Familia", ((TextView) places.getChildAt(2).findViewById(R.id.name)).getText().toString());
    }

    /** Its menu shares the page's link and opens the page's map from the map item. */
    @Test
    public void itsMenuSharesItsLinkAndOpensItsMap() throws Exception {
        DestinationActivity activity = open(new Intent().putExtra("id", "101").putExtra("type", "c")
                .putExtra("trip_name", "Barcelona").putExtra("imageUrl", ""));
        firstPagePlaces(activity);

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent shared = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("evsavel://city/101", shared.getStringExtra(Intent.EXTRA_TEXT));

        MenuItem map = Shadows.shadowOf(activity).getOptionsMenu().findItem(R.id.action_save);
        assertEquals(activity.getString(R.string.MapsActionSheetTitle), map.getTitle().toString());
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_save);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DestinationMapActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getParcelableArrayListExtra("pois").size());
    }

    /** For a logged-in user the header takes the name of the destination's level and "zone, country". */
    @Test
    public void aZoneIsTitledByItsNameAndCountry() throws Exception {
        new SharedPreferenceManager(RuntimeEnvironment.getApplication()).putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        DestinationActivity activity = open(new Intent().putExtra("id", "11").putExtra("type", "z").putExtra("imageUrl", ""));
        RecyclerView places = firstPagePlaces(activity);

        assertEquals("Catalonia", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Catalonia, Spain", ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
        assertEquals(2 + 2, places.getAdapter().getItemCount());
    }

    @Test
    public void aSaveAnsweredAfterThePageIsClosedIsDropped() throws Exception {
        new SharedPreferenceManager(RuntimeEnvironment.getApplication()).putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationActivity.class).putExtra("id", "101")
                .putExtra("type", "c").putExtra("trip_name", "Barcelona").putExtra("imageUrl", "");
        ActivityController<DestinationActivity> page = Robolectric.buildActivity(DestinationActivity.class, intent).setup();
        RecyclerView places = firstPagePlaces(page.get());
        idle(20); // the answer for page 2, which the list's end in sight asks for
        synchronized (StubServer.shared().store()) { // the save's answer (already saved) waits until the page is closed
            places.getChildAt(2).findViewById(R.id.saveButton).performClick();
            page.pause().stop().destroy();
        }
        idle(20);
    }

    @Test
    public void placesAnsweredAfterThePageIsClosedAreDropped() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationActivity.class).putExtra("id", "101")
                .putExtra("type", "c").putExtra("trip_name", "Barcelona").putExtra("imageUrl", "");
        synchronized (StubServer.shared().store()) { // the places' answer waits until the page is closed
            Robolectric.buildActivity(DestinationActivity.class, intent).setup().pause().stop().destroy();
        }
        idle(20);
    }

    static DestinationActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationActivity.class).putExtras(extras);
        return Robolectric.buildActivity(DestinationActivity.class, intent).setup().get();
    }

    public static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    static RecyclerView firstPagePlaces(DestinationActivity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                RecyclerView places = fragment instanceof DestinationFragment && fragment.getView() != null
                        ? (RecyclerView) fragment.getView().findViewById(R.id.rv_destination_map_list) : null;
                if (places != null && places.getAdapter() != null && places.getAdapter().getItemCount() > 2) { // past its two header rows
                    places.measure(0, 0);
                    places.layout(0, 0, 1000, 2000);
                    return places;
                }
            }
        }
        throw new AssertionError("no places shown");
    }
}
