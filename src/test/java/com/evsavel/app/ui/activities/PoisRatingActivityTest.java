package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The places to rate, opened as the d7 lifecycle notification opens them. */
@RunWith(RobolectricTestRunner.class)
public class PoisRatingActivityTest {

    private static final java.util.Map<String, String> IDS = new java.util.HashMap<String, String>();

    static {
        IDS.put("Park Guell", "188");
        IDS.put("Girona Cathedral", "190");
        IDS.put("Colosseum", "191");
        IDS.put("Hotel Arts", "193");
    }

    /** User 4 near Barcelona's beach opens the places to rate; their carousel once loaded and laid out. */
    private PoisRatingActivity openTheCarousel() throws Exception {
        StubServer.shared().store().reset();
        new SharedPreferenceManager(RuntimeEnvironment.getApplication()).putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(41.3866);
        fix.setLongitude(2.1963);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoisRatingActivity.class)
                .putExtra("init_by", "d7_MR").putExtra("initial_home_page", "MR_HOME_PAGE");
        PoisRatingActivity activity = Robolectric.buildActivity(PoisRatingActivity.class, intent).setup().get();
        RecyclerView carousel = (RecyclerView) activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 300 && carousel.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        carousel.measure(0, 0);
        carousel.layout(0, 0, 4000, 1000);
        return activity;
    }

    @Test
    public void showsThePlacesOthersMadeAndOpensTheRatingOfOne() throws Exception {
        PoisRatingActivity activity = openTheCarousel();
        RecyclerView carousel = (RecyclerView) activity.findViewById(R.id.recyclerView);

        // the places of Barcelona, Girona and Rome that user 4 did not make
        assertEquals(4, carousel.getAdapter().getItemCount());
        RecyclerView.ViewHolder card = carousel.findViewHolderForAdapterPosition(1);
        String name = ((TextView) card.itemView.findViewById(R.id.poi_title)).getText().toString();
        card.itemView.performClick();
        Intent rating = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evsavel.app.ui.activities.PoisRatingDetailActivity", rating.getComponent().getClassName());
        assertEquals(name, rating.getStringExtra("poi_name"));
        assertEquals(IDS.get(name), rating.getStringExtra("poi_id"));
        // the tap opens the place to rate without rating it
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, StubServer.shared().store().where("ratings", "poi_id", IDS.get(name)).size());

        // a discarded place leaves the carousel
        carousel.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.discard_button).performClick();
        assertEquals(3, carousel.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSecondTapOnTheDiscardOfALeavingCardDiscardsNothingMore() throws Exception {
        RecyclerView carousel = (RecyclerView) openTheCarousel().findViewById(R.id.recyclerView);
        android.view.View discard = carousel.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.discard_button);
        discard.performClick();
        discard.performClick(); // the card is still on its way out
        assertEquals(3, carousel.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
