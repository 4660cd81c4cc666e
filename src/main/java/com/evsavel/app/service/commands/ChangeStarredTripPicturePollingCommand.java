package com.evsavel.app.service.commands;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import javax.inject.Inject;

/**
 * feature_trip_picture: the user starred another picture (localReference, url) of the trip (tripId) on the web: it becomes the trip's header.
 */
public class ChangeStarredTripPicturePollingCommand extends BasePollingCommand {

    @Inject TripsDataSource tripsDataSource;

    @Inject public ChangeStarredTripPicturePollingCommand() {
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
