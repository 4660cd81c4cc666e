package com.evsavel.app.features.lists.interactors;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.repository.datasource.ListsDataSource;

import javax.inject.Inject;

public class CheckIfListIsDownloadedImpl implements Interactor, CheckIfListIsDownloaded {
    @Inject ListsDataSource listsDataSource;
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;

    private String listId;
    private Callback callback;

    @Inject
    public CheckIfListIsDownloadedImpl() {
    }

    @Override public void execute(String listId, Callback callback) {
        this.listId = listId;
        this.callback = callback;
        executor.execute(this);
    }

    @Override public void run() {
        final boolean downloaded = listsDataSource.isListSaved(listId);
        mainThread.post(() -> callback.onResult(downloaded));
    }
}
