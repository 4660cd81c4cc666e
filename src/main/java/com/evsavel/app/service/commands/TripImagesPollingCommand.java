package com.evsavel.app.service.commands;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import javax.inject.Inject;

/**
 * trip_images: the server chose the trip's (tripId) header picture: the gallery picture (localReference) and its published url.
 */
public class TripImagesPollingCommand extends BasePollingCommand {

    @Inject TripsDataSource tripsDataSource;

    @Inject public TripImagesPollingCommand() {
    }

    @Override public void run() {
        Message.MessageContent content = getContent();
        AlbumTripItem trip = tripsDataSource.getTrip(content.tripId);
        if (trip != null) {
            trip.headerPictureLocalPath = tripsDataSource.getLocalReference(content.localReference);
            trip.headerPictureUrl = content.url;
            tripsDataSource.saveTrip(trip);
        }
        listener.onCommandCompleted(message);
    }
}
