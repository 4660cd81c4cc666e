package com.evsavel.app.core.TripsBadge;

import com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTrips;

import javax.inject.Inject;

import unnamed.RequestCallback;

/**
 * The trips badge shows while the device holds at least one unpublished trip.
 */
public class GetTripsBadgeState implements TripsBadgeStates {
    @Inject GetNumberOfUnpublishedTrips getNumberOfUnpublishedTrips;

    @Inject public GetTripsBadgeState() {}

    @Override public void shouldShowBadge(final RequestCallback<Boolean> callback) {
        getNumberOfUnpublishedTrips.execute(new RequestCallback<Integer>() {
            @Override public void onSuccess(Integer result) {
                callback.onSuccess(result > 0);
            }

            @Override public void onError(int errorStringId) {
                callback.onError(errorStringId);
            }
        });
    }
}
