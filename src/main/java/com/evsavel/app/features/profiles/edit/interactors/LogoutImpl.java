package com.evsavel.app.features.profiles.edit.interactors;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.features.accounts.UserAccountsRepository;

import javax.inject.Inject;

import unnamed.ApiCallback;

/**
 * Logs the user out: the stored account is forgotten on the executor, then the callback hears
 * true on the main thread.
 */
public class LogoutImpl implements Logout, Interactor {

    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject UserAccountsRepository userAccountsRepository;

    private ApiCallback<Boolean> callback;

    @Inject
    public LogoutImpl() {
    }

    @Override
    public void request(ApiCallback<Boolean> callback) {
        this.callback = callback;
        executor.execute(this);
    }

    @Override
    public void run() {
        final ApiCallback<Boolean> requestCallback = callback;
        userAccountsRepository.clearUser();
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                requestCallback.onSuccess(true);
                requestCallback.onFinnish();
            }
        });
    }
}
