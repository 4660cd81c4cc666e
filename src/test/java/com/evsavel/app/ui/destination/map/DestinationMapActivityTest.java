package com.evsavel.app.ui.destination.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.evsavel.app.R;
import com.evsavel.app.ui.destination.map.model.MapItem;
import com.evsavel.app.ui.destination.map.model.MapItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** A destination section's items on a map, as DestinationMapActivity.Companion.start opens it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DestinationMapActivityTest {

    @Test
    public void showsTheSectionTitleAndAMarkerForEachItem() {
        FragmentActivity section = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<MapItem> items = new ArrayList<>();
        items.add(new MapItem("187", "Sagrada Familia", "poi187", MapItemType.POI, 41.4036, 2.1744));
        items.add(new MapItem("188", "Park Guell", "poi188", MapItemType.POI, 41.4145, 2.1527));
        DestinationMapActivity.Companion.start(section, "To see in Barcelona", "tosee", items, true);
        Intent intent = shadowOf(section).getNextStartedActivity();

        DestinationMapActivity activity = Robolectric.buildActivity(DestinationMapActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("To see in Barcelona", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.ftDestMap_mapView)).getMapAsync(googleMap -> map[0] = googleMap);
        ShadowLooper.idleMainLooper();
        assertEquals(2, map[0].getMarkers().size());
        assertEquals("Park Guell", map[0].getMarkers().get(1).getTitle());
    }
}
