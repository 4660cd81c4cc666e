package com.evsavel.app.service.commands;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import javax.inject.Inject;

/**
 * middle_trip_images: a picture of the trip (tripId) while the server still works on it; it shows as the header until the trip has one.
 */
public class MiddleTripImagesPollingCommand extends BasePollingCommand {

    @Inject TripsDataSource tripsDataSource;

    @Inject public MiddleTripImagesPollingCommand() {
    }

    @Override public void run() {
        Message.MessageContent content = getContent();
        AlbumTripItem trip = tripsDataSource.getTrip(content.tripId);
        if (trip != null) {
            if (trip.headerPictureUrl == null && trip.headerPictureLocalPath == null) {
                trip.headerPictureLocalPath = tripsDataSource.getLocalReference(content.localReference);
                trip.headerPictureUrl = content.url;
                tripsDataSource.saveTrip(trip);
            }
        }
        listener.onCommandCompleted(message);
    }
}
