package com.evsavel.app.features.lists.interactors;

import com.evsavel.app.model.viewmodel.ListTripItem;

/**
 * Loads a list: from the API, or the stored copy when offline or when asked to.
 */
public interface GetListInteractor {
    void execute(String listId, Boolean useCache, Callback callback);

    interface Callback {
        void onSuccess(ListTripItem listTripItem);

        void onError(int errorCode);
    }
}
