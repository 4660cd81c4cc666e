package com.evsavel.app.features.albums.mytrips.interactors;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.api.ApiTripsEditTrip;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.AccountException;
import unnamed.RequestCallback;

/**
 * Makes one of the user's trips private or public on the server (trips/edit_trip).
 */
public class ToggleTripPrivacyInteractorImpl implements ToggleTripPrivacyInteractor {

    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject @Named("ApplicationContext") Context context;

    @Inject
    public ToggleTripPrivacyInteractorImpl() {
    }

    @Override
    public void execute(final AlbumTripItem trip, final RequestCallback<AlbumTripItem> callback, final boolean isPrivate, final boolean notify) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean saved;
                try {
                    saved = new ApiTripsEditTrip(context).getData(new String[]{"trip_id=" + trip.id,
                            "user_id=" + userAccountsRepository.getStoredUser().user.id,
                            "private=" + (isPrivate ? 1 : 0)}, false);
                } catch (AccountException e) {
                    saved = false;
                }
                final boolean success = saved;
                if (success) {
                    trip.isPrivate = isPrivate;
                }
                if (!notify) {
                    return;
                }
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
