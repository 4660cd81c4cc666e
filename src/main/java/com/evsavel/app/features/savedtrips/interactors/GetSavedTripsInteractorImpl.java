/*
 * Loads the stored user's saved trips off the main thread and delivers them on it. getSavedTrips
 * records the offset, callback and localOnly flag, then queues this object on the executor. run
 * reads the stored user, asks SavedTripsRepository for trips from that offset, and sets each
 * trip's downloaded flag from ListRepository. It then posts either the collection to onSuccess or
 * code 6 to onError. Request data lives in fields, so one instance handles one request at a time.
 */
package com.evsavel.app.features.savedtrips.interactors;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.lists.ListRepository;
import com.evsavel.app.features.savedtrips.repository.SavedTripsRepository;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.model.viewmodel.ListTripItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import unnamed.AccountException;
import com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractor;
import com.evsavel.app.base.interactors.Interactor;
import unnamed.ListStream;
import com.evsavel.app.base.executor.MainThread;
import unnamed.RequestCallback;
import unnamed.SignUpException;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetSavedTripsInteractorImpl implements Interactor, GetSavedTripsInteractor {

    @Inject MainThread mainThread;
    @Inject ThreadExecutor executor;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject ListRepository listRepository;
    @Inject SavedTripsRepository savedTripsRepository;

    private RequestCallback<Collection<ListTripItem>> resultCallback;
    private boolean localOnly;
    private int offset;
    private ListTripItem pendingTrip;

    @Inject GetSavedTripsInteractorImpl() {
    }

    @Override
    public void getSavedTrips(int offset, RequestCallback<Collection<ListTripItem>> resultCallback, boolean localOnly) {
        this.resultCallback = resultCallback;
        this.offset = offset;
        this.localOnly = localOnly;
        executor.execute(this);
    }

    @Override
    public void run() {
        try {
            GetUserData user = userAccountsRepository.getStoredUser();
            Collection<ListTripItem> savedTrips;
            // A true localOnly calls refreshSavedTrips and a false one calls getSavedTrips; both
            // receive the same offset and user id.
            if (localOnly) {
                savedTrips = savedTripsRepository.refreshSavedTrips(offset, user.user.id);
            } else {
                savedTrips = savedTripsRepository.getSavedTrips(offset, user.user.id);
            }
            Collection<ListTripItem> markedTrips = markDownloaded(savedTrips);
            // When pendingTrip is set, the result is a copy of savedTrips with that trip inserted
            // at index 0, so 3 trips become 4 with the pending one first.
            if (pendingTrip != null) {
                List<ListTripItem> listWithPendingTrip = new ArrayList<>(savedTrips);
                listWithPendingTrip.add(0, pendingTrip);
                markedTrips = listWithPendingTrip;
            }
            deliverResults(markedTrips);
        } catch (AccountException | SignUpException exception) {
            reportFailure();
        }
    }

    private void deliverResults(final Collection<ListTripItem> savedTrips) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                deliverResult(savedTrips);
            }
        });
    }

    private void deliverResult(Collection<ListTripItem> result) {
        resultCallback.onSuccess(result);
    }

    private void reportFailure() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                deliverFailure();
            }
        });
    }

    private void deliverFailure() {
        resultCallback.onError(6);
    }

    private Collection<ListTripItem> markDownloaded(Collection<ListTripItem> trips) {
        return ListStream.of(trips)
                .map(item -> markItemDownloaded(item)).collect();
    }

    private ListTripItem markItemDownloaded(ListTripItem item) {
        // Changes the item in place and returns the same object, so the flag reflects whether
        // ListRepository reports that list id as saved at the moment of the call.
        item.listStatus.isDownloaded = listRepository.isListSaved(item.id);
        return item;
    }
}
