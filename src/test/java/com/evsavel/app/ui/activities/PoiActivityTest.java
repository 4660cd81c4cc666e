package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.navigation.Router;
import com.evsavel.stubserver.StubServer;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        new Router(from).openPoi("187", null, "Sagrada");
        PoiActivity activity = Robolectric.buildActivity(PoiActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout) activity.findViewById(R.id.collapsingToolbarLayout);
        assertEquals("Sagrada Familia", toolbar.getTitle().toString());
        assertEquals("1 of 2", ((TextView) activity.findViewById(R.id.pictureIndicator)).getText().toString());
        // header, the experiences, info card, rating card, the lists river, the places river, footer
        assertTrue(list.getAdapter().getItemCount() > 6);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        boolean found = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.experiencecontent);
            found |= text != null && text.getText().toString().contains("Go early");
        }
        assertTrue(found);
    }
}
