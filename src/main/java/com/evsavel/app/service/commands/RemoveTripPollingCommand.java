package com.evsavel.app.service.commands;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import javax.inject.Inject;

/**
 * delete_trip: the trip (tripId) was deleted on the web; the device lets it go.
 */
public class RemoveTripPollingCommand extends BasePollingCommand {

    @Inject TripsDataSource tripsDataSource;

    @Inject public RemoveTripPollingCommand() {
    }

    @Override public void run() {
        Message.MessageContent content = getContent();
        AlbumTripItem trip = tripsDataSource.getTrip(content.tripId);
        if (trip != null) {
            tripsDataSource.removeTrip(trip.id);
        }
        listener.onCommandCompleted(message);
    }
}
