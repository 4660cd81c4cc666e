package com.evsavel.app.service.commands;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.features.albums.mytrips.TripRenderer;

import javax.inject.Inject;

/**
 * trip_dates: the trip's (tripId) departure and arrival (seconds) as the server worked them out, handed to the TripRenderer; a trip this device does not keep is left alone.
 */
public class TripDatesPollingCommand extends BasePollingCommand {

    @Inject TripsDataSource tripsDataSource;
    @Inject TripRenderer tripRenderer;

    @Inject public TripDatesPollingCommand() {
    }

    @Override public void run() {
        Message.MessageContent content = getContent();
        AlbumTripItem trip = tripsDataSource.getTrip(content.tripId);
        if (trip != null) {
            trip.departureTime = content.departureTime;
            trip.arrivalTime = content.arrivalTime;
            tripRenderer.render(trip);
        }
        listener.onCommandCompleted(message);
    }
}
