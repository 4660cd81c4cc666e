package com.evsavel.app.features.lists.interactors;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.repository.datasource.ListsDataSource;
import com.evsavel.app.features.lists.ListRepository;
import com.evsavel.app.model.viewmodel.ListTripItem;

import javax.inject.Inject;

/**
 * Keeps a list on the device, with its places and related lists as the API sends them now.
 */
public class DownloadListInteractorImpl implements Interactor, DownloadListInteractor {
    @Inject ListRepository listRepository;
    @Inject ListsDataSource listsDataSource;
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;

    private ListTripItem item;
    private Callback callback;

    @Inject
    public DownloadListInteractorImpl() {
    }

    @Override public void execute(ListTripItem item, Callback callback) {
        this.item = item;
        this.callback = callback;
        executor.execute(this);
    }

    @Override public void run() {
        ListTripItem list = listRepository.getList(item.id, false);
        if (list == null || list.id == null) {
            mainThread.post(() -> callback.onError(1));
            return;
        }
        list.relatedDestination = listRepository.getRelatedList(item.id);
        listsDataSource.saveList(list);
        mainThread.post(() -> callback.onSuccess());
    }
}
