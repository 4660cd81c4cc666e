/*
 * Merges one list into another for the stored user, off the main thread. execute keeps the two
 * list ids and the callback in fields and queues this object on the ThreadExecutor. run reads the
 * stored user and passes its id, with the source and target ids, to
 * SavedTripsRepository.mergeLists. It then posts onSuccess to the main thread, or onError if an
 * account or sign-up exception is thrown.
 */
package com.evsavel.app.features.savedtrips.interactors;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.savedtrips.repository.SavedTripsRepository;
import com.evsavel.app.model.apiresults.getuser.GetUserData;

import javax.inject.Inject;

import unnamed.AccountException;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.features.savedtrips.interactors.MergeListsInteractor;
import unnamed.SignUpException;
import com.evsavel.app.base.executor.ThreadExecutor;

public class MergeListsInteractorImpl implements Interactor, MergeListsInteractor {

    @Inject MainThread mainThread;
    @Inject ThreadExecutor threadExecutor;
    @Inject SavedTripsRepository savedTripsRepository;
    @Inject UserAccountsRepository userAccountsRepository;

    private MergeListsInteractor.Callback callback;
    private String sourceListId;
    private String targetListId;

    @Override
    public void execute(String sourceListId, String targetListId, Callback callback) {
        this.sourceListId = sourceListId;
        this.targetListId = targetListId;
        this.callback = callback;
        threadExecutor.execute(this);
    }

    @Override
    public void run() {
        try {
            GetUserData userData = userAccountsRepository.getStoredUser();
            // The source and target ids go to the repository in the order they were given to
            // execute.
            savedTripsRepository.mergeLists(userData.user.id, sourceListId, targetListId);
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    notifySuccess();
                }
            });
        } catch (SignUpException | AccountException e) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    notifyFailure();
                }
            });
        }
    }

    private void notifySuccess() {
        callback.onSuccess();
    }

    /**
     * onError takes no arguments, so the callback cannot tell which of the two caught exceptions
     * occurred.
     */
    private void notifyFailure() {
        callback.onError();
    }

}
