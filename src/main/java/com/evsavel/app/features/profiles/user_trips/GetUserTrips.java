package com.evsavel.app.features.profiles.user_trips;

import com.evsavel.app.model.viewmodel.AlbumTripItem;

import unnamed.TripsCallback;

/**
 * One page of a user's trips.
 */
public interface GetUserTrips {

    enum ProfileType {
        MY_PROFILE, OTHER_PROFILE
    }

    void getUserTrips(String userId, ProfileType profileType, int page, TripsCallback<AlbumTripItem> callback);
}
