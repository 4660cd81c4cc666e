package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.evsavel.app.R;
import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.core.notifications.base.NotificationAlarmReceiver;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The d3 lifecycle reminder opens the user's trips made from photos, which lists them by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumsActivityTest {

    @Test
    public void theD3ReminderOpensTheTripsList() {
        Context context = RuntimeEnvironment.getApplication();
        AlbumTripItem trip = new AlbumTripItem();
        trip.id = "t1";
        trip.tripName = "Weekend in Porto";
        new TripsDataSource(context, new SharedPreferenceManager(context)).saveTrip(trip);

        NotificationModel reminder = new NotificationModel();
        reminder.type = "lifecycle_d3";
        reminder.message = "Your trips are ready";
        new NotificationAlarmReceiver().onReceive(context,
                new Intent(context, NotificationAlarmReceiver.class).putExtra("notification", reminder));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent opens = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(AlbumsActivity.class.getName(), opens.getComponent().getClassName());

        AlbumsActivity albums = Robolectric.buildActivity(AlbumsActivity.class, opens).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) albums.findViewById(R.id.my_trips_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Weekend in Porto", list.getAdapter().getItem(0));
    }
}
