package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** A river's detail, opened as the discover page and its rivers open it (Router.openRiverDetail). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RiverDetailActivityTest {

    private ActivityController<RiverDetailActivity> open(String id) throws Exception {
        StubServer.shared().store().reset();
        FragmentActivity discover = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Router(discover).openRiverDetail(id, "Barcelona weekend", null, false);
        Intent intent = shadowOf(discover).getNextStartedActivity();
        return Robolectric.buildActivity(RiverDetailActivity.class, intent).setup();
    }

    /** Lets the main looper run until done (5 s at most). */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void listsThePlacesOfTheRiverUnderItsTitle() throws Exception {
        RiverDetailActivity activity = open("301").get();
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.if_rcv_recycler_view);
        waitFor(() -> recycler.getAdapter().getItemCount() > 0);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 3000);

        assertEquals(4, recycler.getAdapter().getItemCount());
        assertEquals("Barcelona weekend", ((TextView) recycler.getChildAt(0)
                .findViewById(R.id.discover_destination_block_title)).getText().toString());
        assertEquals("Sagrada Familia", ((TextView) recycler.getChildAt(1)
                .findViewById(R.id.big_card_title)).getText().toString());
    }

    @Test
    public void aSaveAnsweredAfterThePageIsClosedIsDropped() throws Exception {
        new SharedPreferenceManager(RuntimeEnvironment.getApplication()).putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        ActivityController<RiverDetailActivity> page = open("301");
        RecyclerView recycler = (RecyclerView) page.get().findViewById(R.id.if_rcv_recycler_view);
        waitFor(() -> recycler.getAdapter().getItemCount() > 0);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 3000);
        synchronized (StubServer.shared().store()) { // the save's answer (already saved) waits until the page is closed
            recycler.getChildAt(1).findViewById(R.id.save_button).performClick();
            page.pause().stop().destroy();
        }
        DestinationActivityTest.idle(20);
    }

    @Test
    public void aRiverAnsweredAfterThePageIsClosedIsDropped() throws Exception {
        synchronized (StubServer.shared().store()) { // the river's answer waits until the page is closed
            open("301").pause().stop().destroy();
        }
        DestinationActivityTest.idle(20);
    }

    @Test
    public void aRiverThatTheServerDoesNotKnowClosesTheScreen() throws Exception {
        RiverDetailActivity activity = open("999").get();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
