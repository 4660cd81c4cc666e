package com.evsavel.app.features.savedtrips.interactors;

import com.evsavel.app.model.viewmodel.ListTripItem;

import unnamed.ApiCallback;

/**
 * Deletes a downloaded list and its files from the device.
 */
public interface DeleteDownloadedListInteractor {
    void execute(ListTripItem listTrip, Callback callback);

    /**
     * The list given by its id; the callback gets the deleted list.
     */
    default void execute(String listId, final ApiCallback callback) {
        ListTripItem listTrip = new ListTripItem();
        listTrip.id = listId;
        execute(listTrip, deleted -> callback.onSuccess(deleted));
    }

    interface Callback {
        void onDeleted(ListTripItem listTrip);
    }
}
