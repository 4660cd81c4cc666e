package com.evsavel.app.features.destination.interactors;

import com.evsavel.app.model.apiresults.SearcherElement;

/**
 * Saves a destination as a list of the user.
 */
public interface SaveDestinationInteractor {

    void execute(String id, String type, Callback callback);

    interface Callback {
        void onSuccess(SearcherElement element);

        void onFailure();
    }
}
