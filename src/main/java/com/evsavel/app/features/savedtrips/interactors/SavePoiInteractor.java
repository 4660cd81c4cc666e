package com.evsavel.app.features.savedtrips.interactors;

import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListTripItem;

/**
 * Saves a place into the user's lists; the callback gets the list it went into, or an error: 12
 * nobody is logged in, 13 the place was saved already, 1 the request failed.
 */
public interface SavePoiInteractor {
    void execute(ListGenericItem poi, SavePoiCallback callback);

    void savePoi(ListGenericItem poi, SavePoiCallback callback);

    interface SavePoiCallback {
        void onSuccess(ListTripItem list);

        void onError(int error);
    }

    interface Callback extends SavePoiCallback {
    }
}
