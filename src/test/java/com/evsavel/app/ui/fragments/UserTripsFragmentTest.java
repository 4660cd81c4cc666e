package com.evsavel.app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.evsavel.app.R;
import com.evsavel.app.base.repository.datasource.PollingMessageDataSource;
import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The trips tab of a profile: the user's own trips, and pausing one's upload from its sheet. */
@RunWith(RobolectricTestRunner.class)
public class UserTripsFragmentTest {

    @Test
    public void theOwnerPausesTheUploadOfATrip() throws Exception {
        SharedPreferenceManager preferences = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        preferences.putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        TripsDataSource trips = new TripsDataSource(RuntimeEnvironment.getApplication(), preferences);
        trips.saveTrip(trip("t1", "Lisbon"));
        trips.saveTrip(trip("t2", "Porto"));
        // t2's pictures are still going up (a polling message of its own); t1 is published
        preferences.putString("polling_messages", "[{\"tripId\":\"t2\",\"type\":\"upload_original\"}]");

        UserPoisFragmentTest.Host host = Robolectric.buildActivity(UserPoisFragmentTest.Host.class).setup().get();
        UserTripsFragment fragment = new UserTripsFragment();
        Bundle args = new Bundle();
        args.putString("user_id", "4");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 300 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals(2, list.getAdapter().getItemCount());

        // the newest trip comes first; its options offer the uploading trip's sheet
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trip_options).performClick();
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(5, sheet.getListView().getAdapter().getCount()); // the Wi-Fi entry is removed
        shadowOf(sheet).clickOnItem(2); // pause upload
        for (int i = 0; i < 300 && trips.getTrip("t2").tripState != AlbumTripItem.TripState.PAUSED; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AlbumTripItem.TripState.PAUSED, trips.getTrip("t2").tripState);
        assertEquals(true, new PollingMessageDataSource(preferences).getMessages("t2").get(0).isPaused);
    }

    private static AlbumTripItem trip(String id, String name) {
        AlbumTripItem trip = new AlbumTripItem();
        trip.id = id;
        trip.tripName = name;
        trip.tripUrl = "http://127.0.0.1:8765/trip/" + id;
        return trip;
    }
}
