package com.evsavel.app.features.lists.interactors;

public interface CheckIfListIsDownloaded {

    public interface Callback {
        void onResult(boolean isDownloaded);
    }

    /**
     * The outcome comes back through reload's onSuccess as a boolean.
     */
    void execute(String listId, CheckIfListIsDownloaded.Callback callback);
}
