package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.ui.fragments.DestinationFragment;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** A destination opened as the Router opens it (id, type, name, picture): its sections' places. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DestinationActivityTest {

    @Test
    public void showsThePlacesOfItsFirstSection() throws Exception {
        StubServer.shared().store().reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationActivity.class)
                .putExtra("id", "101").putExtra("type", "c").putExtra("trip_name", "Barcelona")
                .putExtra("imageUrl", "");
        DestinationActivity activity = Robolectric.buildActivity(DestinationActivity.class, intent).setup().get();

        RecyclerView places = null;
        for (int i = 0; i < 100 && (places == null || places.getAdapter() == null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            Fragment first = firstPage(activity);
            places = first.getView() == null ? null : (RecyclerView) first.getView().findViewById(R.id.rv_destination_map_list);
        }

        assertEquals("Barcelona", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        places.measure(0, 0);
        places.layout(0, 0, 1000, 2000);
        // two blank rows under the header, then the one place of the city's "to see" with a picture
        assertEquals(3, places.getAdapter().getItemCount());
        assertEquals("Sagrada Familia", ((TextView) places.getChildAt(2).findViewById(R.id.name)).getText().toString());
    }

    private static Fragment firstPage(DestinationActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DestinationFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no page");
    }
}
