package com.evsavel.app.features.savedtrips.interactors;

import com.evsavel.app.model.viewmodel.ListTripItem;

/**
 * Deletes a downloaded list and its files from the device.
 */
public interface DeleteDownloadedListInteractor {
    void execute(ListTripItem listTrip, Callback callback);

    interface Callback {
        void onDeleted(ListTripItem listTrip);
    }
}
