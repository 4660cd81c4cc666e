package com.evsavel.app.features.albums.mytrips.interactors;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.repository.datasource.PollingMessageDataSource;
import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import javax.inject.Inject;

import unnamed.RequestCallback;

/**
 * Pauses the upload of a trip: its polling messages are marked paused=true and the trip is kept
 * as PAUSED.
 */
public class PausePublishedTripInteractorImpl implements PauseTripInteractor {

    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject PollingMessageDataSource pollingMessageDataSource;
    @Inject TripsDataSource tripsDataSource;

    @Inject
    public PausePublishedTripInteractorImpl() {
    }

    @Override
    public void execute(final AlbumTripItem trip, final RequestCallback<AlbumTripItem> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                pollingMessageDataSource.setTripPaused(trip.id, true);
                tripsDataSource.setTripState(trip.id, AlbumTripItem.TripState.PAUSED);
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(trip);
                    }
                });
            }
        });
    }
}
