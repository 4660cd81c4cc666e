package com.evsavel.app.features.main.interactors;

import android.content.Context;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.model.Album;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.RequestCallback;

/**
 * Counts, off the main thread, the device's trips (albums not deleted) that have no published trip
 * id yet, and answers on the main thread.
 */
public class GetNumberOfUnpublishedTripsImpl implements Interactor, GetNumberOfUnpublishedTrips {
    @Inject @Named("ApplicationContext") Context context;
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;

    private RequestCallback<Integer> callback;

    @Inject public GetNumberOfUnpublishedTripsImpl() {}

    @Override public void execute(RequestCallback<Integer> callback) {
        this.callback = callback;
        executor.execute(this);
    }

    @Override public void run() {
        final RequestCallback<Integer> requestCallback = callback;
        int count = 0;
        try {
            for (Album album : TravelsDatabaseHelper.getInstance(context).getAlbums()) {
                if (album.trip_id <= 0) {
                    count++;
                }
            }
        } catch (RuntimeException e) {
            mainThread.post(() -> requestCallback.onError(0));
            return;
        }
        final int result = count;
        mainThread.post(() -> requestCallback.onSuccess(result));
    }
}
