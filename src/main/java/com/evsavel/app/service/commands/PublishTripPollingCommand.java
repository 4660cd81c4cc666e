package com.evsavel.app.service.commands;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import javax.inject.Inject;

/**
 * publish_trip: the trip (tripId) was published, at its url.
 */
public class PublishTripPollingCommand extends BasePollingCommand {

    @Inject TripsDataSource tripsDataSource;

    @Inject public PublishTripPollingCommand() {
    }

    @Override public void run() {
        Message.MessageContent content = getContent();
        AlbumTripItem trip = tripsDataSource.getTrip(content.tripId);
        if (trip != null) {
            trip.tripUrl = content.url;
            trip.tripState = AlbumTripItem.TripState.PUBLISHED;
            tripsDataSource.saveTrip(trip);
        }
        listener.onCommandCompleted(message);
    }
}
