package com.evsavel.app.features.savedtrips.interactors;

import com.evsavel.app.model.viewmodel.ListTripItem;

import unnamed.RequestCallback;

/**
 * Takes a list out of the user's saved lists.
 */
public interface RemoveSavedTripInteractor {
    void execute(ListTripItem trip, RequestCallback<ListTripItem> callback);
}
