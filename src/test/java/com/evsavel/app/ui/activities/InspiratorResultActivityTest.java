package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.evsavel.app.R;
import com.evsavel.app.navigation.Router;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.InspiratorFilter;

/** The inspirator's result screen, opened as the filter opens it (Router.applyFilter). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InspiratorResultActivityTest {

    @Test
    public void showsTheDestinationsThatTheServerFindsForTheFilter() throws Exception {
        StubServer.shared().store().reset();
        FragmentActivity filter = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Router(filter).applyFilter(InspiratorFilter.DISTANCE, 30, new LatLng(41.3851, 2.1734));
        Intent intent = shadowOf(filter).getNextStartedActivity();

        InspiratorResultActivity activity = Robolectric.buildActivity(InspiratorResultActivity.class, intent).setup().get();
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        for (int i = 0; i < 100 && recycler.getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);

        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("Girona", ((TextView) recycler.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals(activity.getString(R.string.distance_label) + " 100 km", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
