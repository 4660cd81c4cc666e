package com.evsavel.app.service.commands;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import javax.inject.Inject;

/**
 * change_trip_title: the trip (tripId) was renamed (name) on the web.
 */
public class ChangeTripNamePollingCommand extends BasePollingCommand {

    @Inject TripsDataSource tripsDataSource;

    @Inject public ChangeTripNamePollingCommand() {
    }

    @Override public void run() {
        Message.MessageContent content = getContent();
        AlbumTripItem trip = tripsDataSource.getTrip(content.tripId);
        if (trip != null) {
            trip.tripName = content.name;
            tripsDataSource.saveTrip(trip);
        }
        listener.onCommandCompleted(message);
    }
}
