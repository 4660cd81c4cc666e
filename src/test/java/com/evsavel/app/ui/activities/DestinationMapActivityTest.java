package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.evsavel.app.R;
import com.evsavel.app.model.PoiMapViewModel;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** A destination's places on a map, as the router opens it from the destination screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DestinationMapActivityTest {

    @Test
    public void showsAMarkerForEachPlaceOfTheDestination() {
        ArrayList<PoiMapViewModel> pois = new ArrayList<>();
        pois.add(new PoiMapViewModel("", "Sagrada Familia", "poi187", "187", 41.4036f, 2.1744f, "poi", "Barcelona"));
        pois.add(new PoiMapViewModel("", "Park Guell", "poi188", "188", 41.4145f, 2.1527f, "poi", "Barcelona"));
        pois.add(new PoiMapViewModel("", "Barcelona weekend", "list301", "301", 41.39f, 2.17f, "list", "Barcelona"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationMapActivity.class)
                .putParcelableArrayListExtra("pois", pois)
                .putExtra("trip_name", "Barcelona")
                .putExtra("just_markers", true);

        DestinationMapActivity activity = Robolectric.buildActivity(DestinationMapActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("Barcelona", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.ftDestMap_mapView)).getMapAsync(googleMap -> map[0] = googleMap);
        ShadowLooper.idleMainLooper();
        // Only the places get markers, not the list.
        assertEquals(2, map[0].getMarkers().size());
        assertEquals("Sagrada Familia", map[0].getMarkers().get(0).getTitle());
    }

    @Test
    public void theMapCreatedAnewShowsThePlacesWithTheirPictures() throws Exception {
        StubServer.shared();
        ArrayList<PoiMapViewModel> pois = new ArrayList<>();
        pois.add(new PoiMapViewModel("", "Sagrada Familia", "poi187", "187", 41.4036f, 2.1744f, "poi", "Barcelona"));
        ActivityController<DestinationMapActivity> controller = Robolectric.buildActivity(DestinationMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DestinationMapActivity.class).putParcelableArrayListExtra("pois", pois)).setup();
        controller.recreate();
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) controller.get().findViewById(R.id.ftDestMap_mapView)).getMapAsync(googleMap -> map[0] = googleMap);
        RiverDetailActivityTest.waitFor(() -> map[0] != null && map[0].getMarkers().size() == 1);

        assertEquals("Sagrada Familia", map[0].getMarkers().get(0).getTitle());
    }
}
