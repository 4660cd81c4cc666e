package com.evsavel.app.features.inspirator.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.google.android.gms.maps.model.LatLng;
import com.evsavel.app.R;
import com.evsavel.app.ui.activities.InspiratorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.InspiratorFilter;

/** The inspirator screen opened with no extras (as a drawer screen), and its filter choices. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InspiratorFilterTest {

    private InspiratorActivity open() {
        InspiratorActivity activity = Robolectric.buildActivity(InspiratorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InspiratorActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void aContinentCardOpensTheResultsForThatContinent() {
        InspiratorActivity activity = open();
        NavigationView drawer = (NavigationView) activity.findViewById(R.id.navigation_view);
        assertTrue(drawer.getMenu().findItem(R.id.menu_drawer_inspirator).isChecked());

        RecyclerView continents = (RecyclerView) activity.findViewById(R.id.continent_location_recycler_view);
        continents.measure(0, 0);
        continents.layout(0, 0, 2000, 400);
        continents.getChildAt(2).performClick(); // Europe, id 4
        ShadowLooper.idleMainLooper(); // lets the click debouncer enable clicks again

        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evsavel.app.ui.activities.InspiratorResultActivity", results.getComponent().getClassName());
        assertEquals(InspiratorFilter.CONTINENT, results.getSerializableExtra("inspirator_type"));
        assertEquals(4, results.getIntExtra("inspirator_progress", -1));
    }

    /** With a location provider off, the distance filter uses the device's last fix, or fails. */
    @Test
    public void theDistanceFilterUsesTheLastKnownFixWhenAProviderIsOff() {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        InspiratorActivity activity = open();
        SeekBar distance = (SeekBar) activity.findViewById(R.id.distance_disponibility);

        distance.setProgress(30);
        shadowOf(distance).getOnSeekBarChangeListener().onStopTrackingTouch(distance);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(41.9794);
        fix.setLongitude(2.8214);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(distance).getOnSeekBarChangeListener().onStopTrackingTouch(distance);
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(InspiratorFilter.DISTANCE, results.getSerializableExtra("inspirator_type"));
        assertEquals(30, results.getIntExtra("inspirator_progress", -1));
        assertEquals(new LatLng(41.9794, 2.8214), results.getParcelableExtra("lat_lng"));
    }
}
