/*
 * Runs a saved-trips search off the calling thread and reports the result on the main thread.
 * execute stores the query and callback in fields and queues this object on the ThreadExecutor.
 * run then reads the stored user, searches through SavedTripsRepository with that user's id, and
 * posts the outcome through MainThread. A second execute before run finishes overwrites the shared
 * query and callback.
 */
package com.evsavel.app.features.search.saved_lists;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.savedtrips.repository.SavedTripsRepository;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.model.viewmodel.ListTripItem;

import java.util.Collection;

import javax.inject.Inject;

import unnamed.AccountException;
import unnamed.GetAddressByLocationInteractor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import unnamed.RequestCallback;
import unnamed.SignUpException;
import com.evsavel.app.base.executor.ThreadExecutor;

public class SearchSavedTripsInteractorImpl implements GetAddressByLocationInteractor, Interactor{
    @Inject SavedTripsRepository savedTripsRepository;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject MainThread mainThread;
    @Inject ThreadExecutor executor;

    private RequestCallback<Collection<ListTripItem>> callback;
    private String searchQuery;

    @Inject
    public SearchSavedTripsInteractorImpl() {
    }

    @Override
    public void execute(String search, RequestCallback<Collection<ListTripItem>> cacheableRequestCallback) {
        this.searchQuery = search;
        this.callback = cacheableRequestCallback;
        executor.execute(this);
    }

    @Override
    public void run() {
        try {
            GetUserData storedUser = userAccountsRepository.getStoredUser();
            Collection<ListTripItem> userTrips = savedTripsRepository.searchSavedTrips(searchQuery, storedUser.user.id);
            notifySuccess(userTrips);
        } catch (AccountException | SignUpException e) {
            notifyError();
        }
    }

    private void notifyError() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                // Passes the fixed code 6; the exception that caused the failure isn't forwarded.
                callback.onError(6);
            }
        });
    }
    /**
     * The collection is captured as final so the posted Runnable can deliver it on the main
     * thread.
     */
    private void notifySuccess(final Collection<ListTripItem> savedTrips) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(savedTrips);
            }
        });
    }
}
