/*
 * Unfollows a user on a background thread. execute stores the target id and the callback, then
 * submits this object to the executor. run reads the stored account, sends the unfollow request,
 * and then posts the result to the main thread.
 */
package com.evsavel.app.features.profiles.friends.interactors;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.requests.datasources.UsersApiDatasource;

import javax.inject.Inject;

import unnamed.AccountException;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import unnamed.RequestCallback;
import unnamed.RequestException;
import com.evsavel.app.base.executor.ThreadExecutor;

public class UnfollowUserImpl implements Interactor, UnFollowUser {

    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject UsersApiDatasource usersApiDatasource;

    /**
     * The posted runnables read this field when they run on the main thread, not when they are
     * created.
     */
    private RequestCallback<Boolean> callback;
    private String userId;

    @Inject
    public UnfollowUserImpl() {
    }

    @Override
    public void execute(final String userId, final RequestCallback<Boolean> callback) {
        this.callback = callback;
        this.userId = userId;
        this.executor.execute(UnfollowUserImpl.this);
    }

    @Override
    public void run() {
        try {
            final GetUserData user = this.userAccountsRepository.getStoredUser();
            this.usersApiDatasource.unFollowUser(this.userId, user);
            // This line runs only if both the account lookup and the request succeed, and the
            // callback then receives true.
            postSuccess();
        } catch (final RequestException | AccountException e) {
            e.printStackTrace();
            // Either exception kind is reported with code 1.
            postError(1);
        }
    }

    private void postSuccess() {
        // The callback is invoked inside the posted runnable, so it runs on the main thread rather
        // than on the executor's thread.
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(true);
            }
        });
    }

    private void postError(final int errorCode) {
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(1);
            }
        });
    }
}
