package com.evsavel.app.features.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.discover.interactors.GetDiscover;
import com.evsavel.app.model.viewmodel.PlaceType;
import com.evsavel.app.ui.activities.DestinationActivityTest;
import com.evsavel.app.ui.activities.MainActivity;
import com.evsavel.app.ui.activities.RiverDetailActivity;
import com.evsavel.app.ui.activities.RiverDetailActivityTest;
import com.evsavel.stubserver.StubServer;
import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RVRendererAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemClickListener;
import unnamed.LinkItem;
import unnamed.PlaceAdapterPrototypes;
import unnamed.PlaceItem;
import unnamed.PlaceViewModel;

/**
 * The discover page's rivers from the server, drawn as DiscoverFragment draws them (its list with
 * PlaceAdapterPrototypes); the fragment itself waits for MainActivity, which it casts its host to.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DiscoverRiversTest {

    private List<PlaceViewModel> rivers;
    private final List<PlaceItem> tapped = new ArrayList<>();

    @Test
    public void showsEachPublicListAsARiverOfItsPlacesAndATapOpensThePlace() throws Exception {
        StubServer.shared().store().reset();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new GetDiscover(activity, new ThreadExecutor(), new MainThread()).execute("", new GetDiscover.Callback() {
            @Override public void onSuccess(List<PlaceViewModel> result) {
                rivers = result;
            }

            @Override public void onError() {
            }
        });
        RiverDetailActivityTest.waitFor(() -> rivers != null);
        assertNotNull(rivers);

        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new RVRendererAdapter<>(new PlaceAdapterPrototypes(new Taps()),
                new ListAdapteeCollection<>(rivers)));
        activity.setContentView(recycler);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 1600);

        assertEquals(2, recycler.getAdapter().getItemCount());
        View river = recycler.getChildAt(0);
        assertEquals("Barcelona weekend",
                ((TextView) river.findViewById(R.id.discover_destination_block_title)).getText().toString());
        RecyclerView places = (RecyclerView) river.findViewById(R.id.discover_destination_block_riverRecycler);
        places.measure(0, 0);
        places.layout(0, 0, 1600, 400);
        assertEquals(3, places.getAdapter().getItemCount());
        View first = places.getChildAt(0);
        assertEquals("Sagrada Familia", ((TextView) first.findViewById(R.id.title)).getText().toString());

        first.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("187", tapped.get(0).getId());
    }

    /** A provider's tour (no subtype, category 3) is drawn with its category, rating and count. */
    @Test
    public void aProvidersTourShowsItsRatingAndCategory() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<PlaceItem> tours = new ArrayList<>();
        tours.add(new PlaceItem("901", PlaceType.TOUR, "Gothic quarter walk", null, null, null, null, false, 0,
                "Gothic quarter walk", "901", 0, 4.5, 12, "0", "", "3", null, "Walking tours", null));
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new RVRendererAdapter<>(new PlaceAdapterPrototypes(new Taps()),
                new ListAdapteeCollection<>(tours)));
        activity.setContentView(recycler);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 1600);

        View tour = recycler.getChildAt(0);
        assertNotNull(tour.findViewById(R.id.ratingBar));
        assertEquals("Walking tours", ((TextView) tour.findViewById(R.id.category)).getText().toString());
        assertEquals("(12)", ((TextView) tour.findViewById(R.id.counter)).getText().toString());
    }

    /** A river's "see all" on the main screen's discover page opens the river with all its places. */
    @Test
    public void aRiversSeeAllOpensTheRiver() throws Exception {
        StubServer.shared().store().reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RiverDetailActivityTest.waitFor(() -> main.findViewById(R.id.discover_destination_block_more) != null);
        View more = main.findViewById(R.id.discover_destination_block_more);
        assertEquals(View.VISIBLE, more.getVisibility());

        more.performClick();
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(RiverDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("301", started.getStringExtra("block_id"));
    }

    /** Save on a place, signed in: its notice shows over the page; a second save says it is there already. */
    @Test
    public void savingAPlaceShowsItsNoticeAndTheListHoldsIt() throws Exception {
        StubServer.shared().store().reset();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new com.evsavel.app.utils.SharedPreferenceManager(host).putString("json_user", "{\"user\":{\"id\":\"5\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RiverDetailActivityTest.waitFor(() -> main.findViewById(R.id.save_button) != null);
        View save = main.findViewById(R.id.save_button);
        save.performClick();
        assertNotNull(waitForText(main, "Place saved: Italy someday"));
        assertEquals("[\"191\",\"187\"]", StubServer.shared().store().get("lists", "302").get("pois").toString());
        save.performClick();
        assertNotNull(waitForText(main, "The place is already saved"));
    }

    @Test
    public void aSaveAnsweredAfterThePageIsClosedIsDropped() throws Exception {
        StubServer.shared().store().reset();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new com.evsavel.app.utils.SharedPreferenceManager(host).putString("json_user", "{\"user\":{\"id\":\"5\"}}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RiverDetailActivityTest.waitFor(() -> main.get().findViewById(R.id.save_button) != null);
        synchronized (StubServer.shared().store()) { // the save's answer waits until the page is closed
            main.get().findViewById(R.id.save_button).performClick();
            main.pause().stop().destroy();
        }
        DestinationActivityTest.idle(20);
        assertEquals("[\"191\",\"187\"]", StubServer.shared().store().get("lists", "302").get("pois").toString());
    }

    private static View waitForText(MainActivity main, String text) throws InterruptedException {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private class Taps implements ItemClickListener {
        @Override public void onClick(PlaceItem item) {
            tapped.add(item);
        }

        @Override public void onClickSave(View view, PlaceItem item) {
        }

        @Override public void onClickTitleLink(LinkItem link) {
        }

        @Override public void onClickMore(String origin, String destination, String type, View imageViewRoute,
                View titleViewRoute) {
        }

        @Override public void onClickOutClick(String url) {
        }
    }
}
