package com.evsavel.app.features.albums.mytrips.interactors;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.AccountException;
import unnamed.RequestCallback;

/**
 * Deletes one of the user's trips on the server (trips/delete_trip), then from the trips store.
 */
public class DeleteTripInteractorImpl implements DeleteTripInteractor {

    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject TripsDataSource tripsDataSource;
    @Inject @Named("ApplicationContext") Context context;

    @Inject
    public DeleteTripInteractorImpl() {
    }

    @Override
    public void execute(final AlbumTripItem trip, final RequestCallback<AlbumTripItem> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean deleted;
                try {
                    deleted = ApiCalls.deleteTrip(context, trip.id, userAccountsRepository.getStoredUser().user.id);
                } catch (AccountException e) {
                    deleted = false;
                }
                if (deleted) {
                    tripsDataSource.removeTrip(trip.id);
                }
                final boolean success = deleted;
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess(trip);
                        } else {
                            callback.onError(R.string.myTrips_networkError);
                        }
                    }
                });
            }
        });
    }
}
