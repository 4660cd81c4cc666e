package com.evsavel.app.features.lists.interactors;

import com.evsavel.app.model.viewmodel.RelatedListItem;

import java.util.ArrayList;

/**
 * Loads the lists related to a list.
 */
public interface GetRelatedListInteractor {
    void execute(String listId, Callback callback);

    interface Callback {
        void onSuccess(ArrayList<RelatedListItem> relatedList);

        void onError(int errorCode);
    }
}
