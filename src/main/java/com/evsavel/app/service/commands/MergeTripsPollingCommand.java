package com.evsavel.app.service.commands;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import javax.inject.Inject;

/**
 * trips_merged: the trip (tripId) was merged into another (toTripId): the kept trip spans both, the merged one goes.
 */
public class MergeTripsPollingCommand extends BasePollingCommand {

    @Inject TripsDataSource tripsDataSource;

    @Inject public MergeTripsPollingCommand() {
    }

    @Override public void run() {
        Message.MessageContent content = getContent();
        AlbumTripItem trip = tripsDataSource.getTrip(content.tripId);
        if (trip != null) {
            AlbumTripItem kept = tripsDataSource.getTrip(content.toTripId);
            if (kept != null) {
                kept.departureTime = Math.min(kept.departureTime, trip.departureTime);
                kept.arrivalTime = Math.max(kept.arrivalTime, trip.arrivalTime);
                tripsDataSource.saveTrip(kept);
            }
            tripsDataSource.removeTrip(trip.id);
        }
        listener.onCommandCompleted(message);
    }
}
