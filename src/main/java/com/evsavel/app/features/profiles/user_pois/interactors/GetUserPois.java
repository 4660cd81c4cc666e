package com.evsavel.app.features.profiles.user_pois.interactors;

import com.evsavel.app.model.DestinationPoiViewModel;

import unnamed.PoisCallback;

/**
 * Loads one page of the places a user contributed.
 */
public interface GetUserPois {
    void getUserPois(String userId, int page, PoisCallback<DestinationPoiViewModel> callback);
}
