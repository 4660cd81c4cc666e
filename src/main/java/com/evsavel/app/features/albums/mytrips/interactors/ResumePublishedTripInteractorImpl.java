package com.evsavel.app.features.albums.mytrips.interactors;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.repository.datasource.PollingMessageDataSource;
import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import javax.inject.Inject;

import unnamed.RequestCallback;

/**
 * Resumes the upload of a trip: its polling messages are marked paused=false and the trip is kept
 * as UPLOADING.
 */
public class ResumePublishedTripInteractorImpl implements ResumeTripInteractor {

    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject PollingMessageDataSource pollingMessageDataSource;
    @Inject TripsDataSource tripsDataSource;

    @Inject
    public ResumePublishedTripInteractorImpl() {
    }

    @Override
    public void execute(final AlbumTripItem trip, final RequestCallback<AlbumTripItem> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                pollingMessageDataSource.setTripPaused(trip.id, false);
                tripsDataSource.setTripState(trip.id, AlbumTripItem.TripState.UPLOADING);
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
