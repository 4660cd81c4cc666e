package com.evsavel.app.service.commands;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.requests.ApiRequestsV2;

import javax.inject.Inject;

import unnamed.RequestException;
import unnamed.TripNotFoundException;

/**
 * trip_ready: the server made a trip (tripId) of the uploaded pictures. It is fetched and kept in
 * the trips store under the reference of the upload it came from, its pictures still going up.
 */
public class SaveTripPollingCommand extends BasePollingCommand {

    @Inject TripsDataSource tripsDataSource;

    @Inject public SaveTripPollingCommand() {
    }

    @Override public void run() {
        try {
            AlbumTripItem trip = ApiRequestsV2.getTrip(context, getContent().tripId);
            trip.reference = tripsDataSource.getCurrentTrip().reference;
            trip.tripState = AlbumTripItem.TripState.UPLOADING;
            tripsDataSource.saveTrip(trip);
            listener.onCommandCompleted(message);
        } catch (RequestException | TripNotFoundException e) {
            e.printStackTrace();
            listener.onCommandFailed(message);
        }
    }
}
