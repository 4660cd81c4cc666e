package com.evsavel.app.features.search.saved_lists;

import android.content.Context;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.ApiRequestsV2;

import javax.inject.Inject;

import unnamed.AccountException;
import unnamed.ApiException;

/**
 * Moves a place of a list into the saved lists of the user logged in (their first list, or a new
 * one). With nobody logged in, or when the API fails, the callback gets an error.
 */
public class MovePoiToSavedTripInteractor {

    private final Context context;
    private final ThreadExecutor executor;
    private final MainThread mainThread;
    private final UserAccountsRepository userAccountsRepository;

    @Inject
    public MovePoiToSavedTripInteractor(Context context, ThreadExecutor executor, MainThread mainThread,
            UserAccountsRepository userAccountsRepository) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
        this.userAccountsRepository = userAccountsRepository;
    }

    public void execute(final String placeId, final String tripId, final String placeTitle, final Callback callback) {
        executor.execute(() -> {
            try {
                String userId = userAccountsRepository.getStoredUser().user.id;
                ApiRequestsV2.savePoiIntoList(context, placeId, "", userId);
            } catch (AccountException | ApiException e) {
                mainThread.post(callback::onError);
                return;
            }
            mainThread.post(callback::onSuccess);
        });
    }

    public interface Callback {
        void onSuccess();

        void onError();
    }
}
