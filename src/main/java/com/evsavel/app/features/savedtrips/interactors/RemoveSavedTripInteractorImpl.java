/*
 * Removes one saved trip for the stored user on a worker thread and reports the outcome on the
 * main thread. execute stores the trip and callback in fields and queues this object on the
 * executor. run reads the stored user and calls SavedTripsRepository.removeSavedTrip with that
 * user's id. It then posts onSuccess with the trip, or onError on an account or sign-up exception.
 * The request is held in fields, so one instance serves one request at a time.
 */
package com.evsavel.app.features.savedtrips.interactors;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.savedtrips.repository.SavedTripsRepository;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.model.viewmodel.ListTripItem;

import javax.inject.Inject;

import unnamed.AccountException;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractor;
import unnamed.RequestCallback;
import unnamed.SignUpException;
import com.evsavel.app.base.executor.ThreadExecutor;

public class RemoveSavedTripInteractorImpl implements Interactor, RemoveSavedTripInteractor {

    @Inject MainThread mainThread;
    @Inject ThreadExecutor executor;
    @Inject SavedTripsRepository savedTripsRepository;
    @Inject UserAccountsRepository userAccountsRepository;

    private ListTripItem tripToRemove;
    private RequestCallback<ListTripItem> resultCallback;

    @Override
    public void execute(ListTripItem tripToRemove, RequestCallback<ListTripItem> resultCallback) {
        this.tripToRemove = tripToRemove;
        this.resultCallback = resultCallback;
        executor.execute(this);
    }

    @Override
    public void run() {
        try {
            GetUserData user = userAccountsRepository.getStoredUser();

            savedTripsRepository.removeSavedTrip(tripToRemove, user.user.id);

            // onSuccess receives the same tripToRemove object that was passed to execute, not a
            // value read back from the repository.
            notifySuccess();

        } catch (SignUpException | AccountException exception) {
            notifyFailure();
        }
    }

    private void notifySuccess() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                resultCallback.onSuccess(tripToRemove);
            }
        });
    }

    private void notifyFailure() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                // Failure is always reported with the fixed code 1, whichever of the two
                // exceptions was caught.
                resultCallback.onError(1);
            }
        });
    }
}
