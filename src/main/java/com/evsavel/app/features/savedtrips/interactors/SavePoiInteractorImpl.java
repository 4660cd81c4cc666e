package com.evsavel.app.features.savedtrips.interactors;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.savedtrips.repository.SavedTripsRepository;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListTripItem;

import javax.inject.Inject;

import unnamed.AccountException;
import unnamed.PoiAlreadySavedException;
import unnamed.SignUpException;

/**
 * Saves one place at a time on the executor and answers on the main thread.
 */
public class SavePoiInteractorImpl implements Interactor, SavePoiInteractor {
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject SavedTripsRepository savedTripsRepository;

    private ListGenericItem poi;
    private SavePoiCallback callback;

    @Inject
    public SavePoiInteractorImpl() {
    }

    @Override public void execute(ListGenericItem poi, SavePoiCallback callback) {
        this.poi = poi;
        this.callback = callback;
        executor.execute(this);
    }

    @Override public void savePoi(ListGenericItem poi, SavePoiCallback callback) {
        execute(poi, callback);
    }

    @Override public void run() {
        String userId;
        try {
            userId = userAccountsRepository.getStoredUser().user.id;
        } catch (AccountException e) {
            postError(12);
            return;
        }
        try {
            final ListTripItem list = savedTripsRepository.savePoiToList(poi, "", userId);
            mainThread.post(() -> callback.onSuccess(list));
        } catch (PoiAlreadySavedException e) {
            postError(13);
        } catch (SignUpException e) {
            postError(1);
        }
    }

    private void postError(final int error) {
        mainThread.post(() -> callback.onError(error));
    }
}
