package com.evsavel.app.core.notifications.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.core.notifications.data_sources.NotificationsDataSource;
import com.evsavel.app.core.notifications.interactors.SaveNotification;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The onboarding's notifications job: each trip already in the trips store gets its revive
 * notifications, those whose date has not gone by yet.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveExistingTripsNotificationsTest {

    @Test
    public void aTripThatLeftSixWeeksAgoGetsTheRevivalsStillAhead() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceManager preferences = new SharedPreferenceManager(context);
        NotificationsDataSource notifications = new NotificationsDataSource(preferences);
        TripsDataSource trips = new TripsDataSource(context, preferences);
        AlbumTripItem trip = new AlbumTripItem();
        trip.id = "301";
        trip.tripName = "Lisbon";
        trip.departureTime = System.currentTimeMillis() / 1000 - 42L * 24 * 3600;
        trips.saveTrip(trip);

        SaveReviveTripNotifications revive = new SaveReviveTripNotifications();
        revive.context = context;
        revive.notificationDateGenerator = new NotificationDateGenerator();
        revive.saveNotification = () -> new SaveNotification(context, notifications);
        SaveExistingTripsNotifications existing = new SaveExistingTripsNotifications();
        existing.tripsDataSource = trips;
        existing.saveReviveTripNotifications = revive;
        existing.saveAllExistingTripsNotification();

        List<String> saved = new ArrayList<>();
        for (NotificationModel notification : notifications.getAll()) {
            assertEquals("301", notification.element_id);
            assertEquals(true, notification.message.endsWith(" Lisbon"));
            saved.add(notification.type);
        }
        List<String> expected = new ArrayList<>();
        expected.add("third_month_trip");
        expected.add("sixth_month_trip");
        expected.add("first_year_trip");
        expected.add("second_year_trip");
        assertEquals(expected, saved);
    }
}
