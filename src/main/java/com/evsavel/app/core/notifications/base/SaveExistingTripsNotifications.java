package com.evsavel.app.core.notifications.base;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import javax.inject.Inject;

/**
 * Saves the revive notifications (months and years after departure) of every trip already in the
 * trips store.
 */
public class SaveExistingTripsNotifications {

    @Inject TripsDataSource tripsDataSource;
    @Inject SaveReviveTripNotifications saveReviveTripNotifications;

    @Inject
    public SaveExistingTripsNotifications() {
    }

    public void saveAllExistingTripsNotification() {
        for (AlbumTripItem trip : tripsDataSource.getTrips()) {
            saveReviveTripNotifications.scheduleTripRevivalNotification(trip);
        }
    }
}
