package com.evsavel.app.features.savedtrips.interactors;

/**
 * Moves the places of one of the user's lists into another.
 */
public interface MergeListsInteractor {
    void execute(String sourceListId, String targetListId, Callback callback);

    interface Callback {
        void onSuccess();

        void onError();
    }
}
