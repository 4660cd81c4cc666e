package com.evsavel.app.features.albums.mytrips.interactors;

import com.evsavel.app.model.viewmodel.AlbumTripItem;

import unnamed.RequestCallback;

public interface ToggleTripPrivacyInteractor {
    /**
     * Makes the trip private (or public); notify tells the caller through the callback.
     */
    void execute(AlbumTripItem trip, RequestCallback<AlbumTripItem> callback, boolean isPrivate, boolean notify);
}
