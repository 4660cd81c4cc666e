package com.evsavel.app.features.lists.interactors;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.savedtrips.repository.SavedTripsRepository;

import javax.inject.Inject;

import unnamed.AccountException;
import unnamed.ErrorRunnable;
import unnamed.SignUpException;
import unnamed.SuccessRunnable;

public class DeletePoiFromListInteractorImpl implements Interactor, DeletePoiFromListInteractor {
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject SavedTripsRepository savedTripsRepository;
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;

    private String poiId;
    private String listId;
    private Callback callback;

    @Inject
    public DeletePoiFromListInteractorImpl() {
    }

    @Override public void execute(String poiId, String listId, Callback callback) {
        this.poiId = poiId;
        this.listId = listId;
        this.callback = callback;
        executor.execute(this);
    }

    @Override public void run() {
        try {
            savedTripsRepository.deletePoiFromList(userAccountsRepository.getStoredUser().user.id, poiId, listId);
            mainThread.post(SuccessRunnable.create(callback));
        } catch (AccountException | SignUpException e) {
            mainThread.post(ErrorRunnable.create(callback));
        }
    }
}
