package com.evsavel.app.features.lists.interactors;

public interface DeletePoiFromListInteractor {
    /**
     * The outcome arrives through callback, which carries no error code.
     */
    void execute(String poiId, String listId, Callback callback);


    interface Callback {
        void onError();


        void onSuccess();
    }
}
