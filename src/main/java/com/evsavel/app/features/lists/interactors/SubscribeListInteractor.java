package com.evsavel.app.features.lists.interactors;

/**
 * Saves someone else's list among the user's saved lists.
 */
public interface SubscribeListInteractor {
    void execute(String userId, String listId, Callback callback);

    interface Callback {
        void onSuccess();

        void onError(int errorCode);
    }
}
