package com.evsavel.app.features.aroundme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** Around me, opened at a fix in Barcelona: the places near it, nearest first, at the distance picked for it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AroundMeActivityTest {

    @Test
    public void listsThePlacesNearTheFixNearestFirst() throws Exception {
        StubServer.shared().store().reset();
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(41.4030);
        fix.setLongitude(2.1740);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);

        AroundMeActivity activity = Robolectric.buildActivity(AroundMeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AroundMeActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.list_item_place_name);
        assertEquals("Sagrada Familia", first.getText().toString());
    }
}
