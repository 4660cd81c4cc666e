package com.evsavel.app.features.savedtrips.interactors;

import com.evsavel.app.model.viewmodel.ListTripItem;

import java.util.Collection;

import unnamed.RequestCallback;

/**
 * Loads a page of the lists the user saved (refreshed from the server when refresh is set).
 */
public interface GetSavedTripsInteractor {
    void getSavedTrips(int offset, RequestCallback<Collection<ListTripItem>> callback, boolean refresh);
}
