package com.evsavel.app.features.lists.interactors;

import com.evsavel.app.model.viewmodel.ListTripItem;

public interface DownloadListInteractor {
    /**
     * Reports through callback; errors carry an integer code.
     */
    void execute(ListTripItem item, Callback callback);


    interface Callback {
        default void onError(int code) {}


        void onSuccess();
    }
}
