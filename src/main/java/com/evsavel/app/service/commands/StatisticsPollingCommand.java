package com.evsavel.app.service.commands;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.features.albums.mytrips.TripRenderer;

import javax.inject.Inject;

/**
 * statistics: the server's statistics of the trip (tripId), handed to the TripRenderer; a trip this device does not keep is left alone.
 */
public class StatisticsPollingCommand extends BasePollingCommand {

    @Inject TripsDataSource tripsDataSource;
    @Inject TripRenderer tripRenderer;

    @Inject public StatisticsPollingCommand() {
    }

    @Override public void run() {
        Message.MessageContent content = getContent();
        AlbumTripItem trip = tripsDataSource.getTrip(content.tripId);
        if (trip != null) {
            trip.statistics = content.statistics;
            tripRenderer.render(trip);
        }
        listener.onCommandCompleted(message);
    }
}
