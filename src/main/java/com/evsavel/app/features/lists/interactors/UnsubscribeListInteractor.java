package com.evsavel.app.features.lists.interactors;

/**
 * Takes a list out of the user's saved lists again.
 */
public interface UnsubscribeListInteractor {
    void execute(String userId, String listId, SubscribeListInteractor.Callback callback);
}
