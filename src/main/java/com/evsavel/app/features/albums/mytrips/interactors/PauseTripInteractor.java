package com.evsavel.app.features.albums.mytrips.interactors;

import com.evsavel.app.model.viewmodel.AlbumTripItem;

import unnamed.RequestCallback;

public interface PauseTripInteractor {
    void execute(AlbumTripItem trip, RequestCallback<AlbumTripItem> callback);
}
