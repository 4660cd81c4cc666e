package com.evsavel.app.features.profiles.header;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.apiresults.getuser.GetUserData;

import javax.inject.Inject;

import unnamed.AccountException;
import unnamed.RequestCallback;

/**
 * Loads a user's profile data off the main thread and answers on it. Unless fromApi is set, the
 * logged-in user's own data comes from the device; anything else is asked of the API, and a
 * failed request is error 1.
 */
public class GetProfileUserDataImpl implements Interactor, GetProfileUserData {

    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject UserAccountsRepository userAccountsRepository;

    private boolean fromApi;
    private String id;
    private RequestCallback<GetUserData> callback;

    @Inject
    public GetProfileUserDataImpl() {
    }

    @Override
    public void execute(boolean fromApi, String id, RequestCallback<GetUserData> callback) {
        this.fromApi = fromApi;
        this.id = id;
        this.callback = callback;
        executor.execute(this);
    }

    @Override
    public void run() {
        GetUserData userData = null;
        if (!fromApi) {
            try {
                GetUserData stored = userAccountsRepository.getStoredUser();
                if (stored.user.id.equals(id)) {
                    userData = stored;
                }
            } catch (AccountException e) {
                userData = null;
            }
        }
        if (userData == null) {
            userData = userAccountsRepository.fetchUser(id);
        }
        final GetUserData result = userData;
        final RequestCallback<GetUserData> requestCallback = callback;
        mainThread.post(() -> {
            if (result != null) {
                requestCallback.onSuccess(result);
            } else {
                requestCallback.onError(1);
            }
        });
    }
}
