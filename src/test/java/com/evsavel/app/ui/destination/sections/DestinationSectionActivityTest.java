package com.evsavel.app.ui.destination.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.model.PoiMapViewModel;
import com.evsavel.app.navigation.Router;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A destination's section page, opened as Router.openDestinationSection opens it (a brick or a
 * river's "more" of another section), or by its page address.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DestinationSectionActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
    }

    private static Intent sectionIntent(String id, String section) {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Router(from).openDestinationSection(InitBy.BRICK, id, "Barcelona", "c", section, 0);
        return shadowOf(from).getNextStartedActivity();
    }

    private static DestinationSectionActivity open(Intent intent) throws InterruptedException {
        DestinationSectionActivity activity = Robolectric.buildActivity(DestinationSectionActivity.class, intent)
                .setup().get();
        View progress = activity.findViewById(R.id.progressLayer);
        for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    private static String text(DestinationSectionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSectionThatTheServerServesAndATileOpensItsCategory() throws Exception {
        DestinationSectionActivity activity = open(sectionIntent("101", "all"));

        assertEquals("Barcelona", text(activity, R.id.searcherText));
        assertEquals("Barcelona", text(activity, R.id.destination_section_title));
        assertEquals("Spain", text(activity, R.id.destination_section_subtitle));
        ViewGroup blocks = (ViewGroup) activity.findViewById(R.id.destination_section_blocks);
        View sights = blocks.getChildAt(0);
        assertEquals("Sights", ((TextView) sights.findViewById(R.id.block_title)).getText().toString());
        RecyclerView places = (RecyclerView) sights.findViewById(R.id.block_items);
        places.measure(0, 0);
        places.layout(0, 0, 480, 400);
        assertEquals("Sagrada Familia", ((TextView) places.getChildAt(0).findViewById(R.id.item_title)).getText().toString());

        RecyclerView tiles = (RecyclerView) activity.findViewById(R.id.destination_section_tiles);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 480, 400);
        tiles.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DestinationSectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tosee", next.getStringExtra("section_tag"));
        assertEquals("101", next.getStringExtra("destination_id"));
    }

    @Test
    public void aPageAddressShowsTheSectionOfTheDestinationItNames() throws Exception {
        DestinationSectionActivity activity = open(new Intent().putExtra("url_deeplink", true)
                .putExtra("deep_link_uri", "http://www.site-es.example/es/spain/catalonia/barcelona/eat")
                .putExtra("destination_name", "Barcelona")
                .setClassName("com.evsavel.app", DestinationSectionActivity.class.getName()));

        ViewGroup blocks = (ViewGroup) activity.findViewById(R.id.destination_section_blocks);
        RecyclerView places = (RecyclerView) blocks.getChildAt(0).findViewById(R.id.block_items);
        places.measure(0, 0);
        places.layout(0, 0, 480, 400);
        assertEquals(1, places.getAdapter().getItemCount());
        assertEquals("Can Culleretes", ((TextView) places.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
    }

    /** A destination that the server does not know shows the error, whose end closes the page. */
    @Test
    public void anUnknownDestinationClosesThePageAfterTheError() throws Exception {
        DestinationSectionActivity activity = open(sectionIntent("999", "all"));
        for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(activity.isFinishing());
    }

    /** Logged out, a place's save button asks the user to log in first (for the result 1030). */
    @Test
    public void savingAPlaceLoggedOutOpensTheLogin() throws Exception {
        DestinationSectionActivity activity = open(sectionIntent("101", "all"));
        ViewGroup blocks = (ViewGroup) activity.findViewById(R.id.destination_section_blocks);
        RecyclerView places = (RecyclerView) blocks.getChildAt(0).findViewById(R.id.block_items);
        places.measure(0, 0);
        places.layout(0, 0, 480, 400);
        places.getChildAt(0).findViewById(R.id.item_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.evsavel.app.LoginActivity", login.intent.getComponent().getClassName());
        assertEquals(1030, login.requestCode);
        assertEquals("SAVE_POI", login.intent.getStringExtra("init_by"));
    }

    /** Signed in, a place's save button tells the list the place went to. */
    @Test
    public void savingAPlaceNamesTheListItWentTo() throws Exception {
        Intent intent = sectionIntent("101", "all");
        new com.evsavel.app.utils.SharedPreferenceManager(org.robolectric.RuntimeEnvironment.getApplication())
                .putString("json_user", "{\"user\":{\"id\":\"5\"}}");
        DestinationSectionActivity activity = open(intent);
        ViewGroup blocks = (ViewGroup) activity.findViewById(R.id.destination_section_blocks);
        RecyclerView places = (RecyclerView) blocks.getChildAt(0).findViewById(R.id.block_items);
        places.measure(0, 0);
        places.layout(0, 0, 480, 400);
        places.getChildAt(0).findViewById(R.id.item_save).performClick();
        for (int i = 0; i < 100 && !notice().startsWith("Place saved"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Place saved: Italy someday", notice());
    }

    private static String notice() {
        com.nispok.snackbar.Snackbar shown = com.nispok.snackbar.SnackbarManager.getCurrentSnackbar();
        return shown == null ? "" : String.valueOf(shown.getText());
    }

    /** The location item maps the places of the section's place rivers, hotels and restaurants left out. */
    @Test
    public void theLocationItemMapsTheSectionsPlacesButItsHotels() throws Exception {
        DestinationSectionActivity activity = open(sectionIntent("101", "all"));
        shadowOf(activity).clickMenuItem(R.id.location);
        shadowOf(Looper.getMainLooper()).idle();

        Intent map = shadowOf(activity).getNextStartedActivity();
        List<PoiMapViewModel> pois = map.getParcelableArrayListExtra("pois");
        List<String> names = new ArrayList<>();
        for (PoiMapViewModel poi : pois) {
            names.add(poi.name);
        }
        assertEquals(Arrays.asList("Sagrada Familia", "Park Guell"), names);
        assertEquals("Map of places", map.getStringExtra("trip_name"));
    }
}
