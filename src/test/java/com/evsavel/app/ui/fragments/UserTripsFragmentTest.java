package com.evsavel.app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.TripEditActivity;
import com.evsavel.app.TripEditPlacesActivity;
import com.evsavel.app.TripEditUsersActivity;
import com.evsavel.app.base.repository.datasource.PollingMessageDataSource;
import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.core.MnDbHelper;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The trips tab of a profile: the user's own trips, and pausing, deleting and editing one from its sheet. */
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

        RecyclerView list = tripsTab();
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

    @Test
    public void theOwnerDeletesATripForGood() throws Exception {
        StubServer.shared().store().reset();
        try {
            TripsDataSource trips = ownTrips();
            RecyclerView list = tripsTab();
            // the newest trip, on the first row, is deleted from its sheet
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trip_options).performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3); // delete
            for (int i = 0; i < 300 && list.getAdapter().getItemCount() > 1; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            assertEquals(null, trips.getTrip("301"));
            assertEquals(null, StubServer.shared().store().get("lists", "301"));
            TextView first = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trip_name);
            assertEquals("Italy someday", first.getText().toString());
        } finally {
            StubServer.shared().store().reset();
        }
    }

    @Test
    public void aRowReusedForATripWithoutAPictureShowsNoPicture() throws Exception {
        ownTrips();
        RecyclerView list = tripsTab();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ImageView picture = (ImageView) row.itemView.findViewById(R.id.trip_picture);
        picture.setImageDrawable(new ColorDrawable(0xffff0000)); // the picture of the trip the row showed
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals(null, picture.getDrawable());
    }

    @Test
    public void aTripRemovedElsewhereLeavesTheTab() throws Exception {
        ownTrips();
        RecyclerView list = tripsTab();
        // the profile screen hands its trips tab the result that names the removed trip (the newest, on the first row)
        tab.onActivityResult(1045, 3016, new Intent().putExtra("trip_removed", "301"));
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        TextView first = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trip_name);
        assertEquals("Italy someday", first.getText().toString());
    }

    @Test
    public void aTripChangedOnItsRowShowsTheChange() throws Exception {
        ownTrips();
        RecyclerView list = tripsTab();
        tab.showTrip(trip("301", "Barcelona long weekend")); // as a privacy toggle hands it back
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        TextView first = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trip_name);
        assertEquals("Barcelona long weekend", first.getText().toString());
    }

    @Test
    public void editOpensTheTripsEditorWhoseRowsOpenItsPlacesAndTravellers() throws Exception {
        ownTrips();
        RecyclerView list = tripsTab();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trip_options).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // edit
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TripEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("301", edit.getStringExtra("trip_id"));

        TripEditActivity editor = Robolectric.buildActivity(TripEditActivity.class, edit).setup().get();
        TextView places = (TextView) editor.findViewById(R.id.total_places);
        for (int i = 0; i < 300 && places.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((View) places.getParent()).performClick();
        Intent placesIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(TripEditPlacesActivity.class.getName(), placesIntent.getComponent().getClassName());
        ((View) editor.findViewById(R.id.total_users).getParent()).performClick();
        assertEquals(TripEditUsersActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // the places screen: a place's delete shows on its row and removes it from the trip
        StubServer.shared().store().reset();
        try {
            TripEditPlacesActivity placesScreen = Robolectric.buildActivity(TripEditPlacesActivity.class, placesIntent).setup().visible().get();
            ListView rows = (ListView) placesScreen.findViewById(R.id.list);
            for (int i = 0; i < 300 && rows.getChildCount() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View delete = rows.getChildAt(0).findViewById(R.id.delete_draft_button);
            assertTrue(delete.getHeight() > 0);
            delete.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.accept_button).performClick();
            for (int i = 0; i < 300 && StubServer.shared().store().get("lists", "301").toString().contains("\"187\""); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(StubServer.shared().store().get("lists", "301").toString().contains("\"187\""));
        } finally {
            StubServer.shared().store().reset();
        }
    }

    @Test
    public void theEditorOfATripThatDoesNotLoadClosesOnBack() throws Exception {
        ownTrips();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), TripEditActivity.class).putExtra("trip_id", "999");
        TripEditActivity editor = Robolectric.buildActivity(TripEditActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(editor.isFinishing());
    }

    /** Trips 302 (another user's) and then 301 (the signed-in user's) in the device's trips store. */
    private static TripsDataSource ownTrips() throws Exception {
        StubServer.shared();
        SharedPreferenceManager preferences = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        preferences.putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        MnDbHelper.getInstance(RuntimeEnvironment.getApplication()).saveConfiguration("iul_id", "4");
        TripsDataSource trips = new TripsDataSource(RuntimeEnvironment.getApplication(), preferences);
        trips.saveTrip(trip("302", "Italy someday"));
        trips.saveTrip(trip("301", "Barcelona weekend"));
        return trips;
    }

    private UserTripsFragment tab;

    /** The trips tab of the signed-in user, once its first page is shown. */
    private RecyclerView tripsTab() throws Exception {
        UserPoisFragmentTest.Host host = Robolectric.buildActivity(UserPoisFragmentTest.Host.class).setup().get();
        UserTripsFragment fragment = new UserTripsFragment();
        Bundle args = new Bundle();
        args.putString("user_id", "4");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        tab = fragment;
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 300 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static AlbumTripItem trip(String id, String name) {
        AlbumTripItem trip = new AlbumTripItem();
        trip.id = id;
        trip.tripName = name;
        trip.tripUrl = "http://127.0.0.1:8765/trip/" + id;
        return trip;
    }
}
