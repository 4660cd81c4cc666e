package com.evsavel.app.features.accounts;

import com.evsavel.app.model.apiresults.getuser.GetUserData;

import javax.inject.Inject;

import unnamed.AccountException;

/**
 * The user logged in on this device, or an error when nobody is.
 */
public class GetCurrentUserInteractor {

    private final UserAccountsRepository userAccountsRepository;

    @Inject
    public GetCurrentUserInteractor(UserAccountsRepository userAccountsRepository) {
        this.userAccountsRepository = userAccountsRepository;
    }

    public void getCurrentUser(GetCurrentUserCallback callback) {
        GetUserData user;
        try {
            user = userAccountsRepository.getStoredUser();
        } catch (AccountException e) {
            callback.onError();
            return;
        }
        callback.onSuccess(user);
    }

    public interface GetCurrentUserCallback {
        void onSuccess(GetUserData response);

        void onError();
    }
}
