/*
 * Follows another user asynchronously. execute stores the target id and the callback, then hands
 * this object to the thread executor. On that thread, run reads the stored account and sends the
 * follow request. The result returns through a task posted to the main thread, which calls
 * notifySuccess or notifyError so the callback runs there.
 */
package com.evsavel.app.features.profiles.friends.interactors;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.requests.datasources.UsersApiDatasource;

import javax.inject.Inject;

import unnamed.AccountException;
import unnamed.FollowErrorTask;
import unnamed.FollowSuccessTask;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import unnamed.RequestCallback;
import unnamed.RequestException;
import com.evsavel.app.base.executor.ThreadExecutor;

public class FollowUserImpl implements Interactor, FollowUser {

    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject UsersApiDatasource usersApiDatasource;

    /**
     * These are set by execute and read later, first on the executor thread and then on the main
     * thread. Each call to execute overwrites them.
     */
    private RequestCallback<Boolean> callback;
    private String userId;

    @Inject
    public FollowUserImpl() {
    }

    @Override
    public void execute(final String userId, final RequestCallback<Boolean> callback) {
        this.callback = callback;
        this.userId = userId;
        this.executor.execute(FollowUserImpl.this);
    }

    @Override
    public void run() {
        try {
            final GetUserData user = this.userAccountsRepository.getStoredUser();
            this.usersApiDatasource.followUser(this.userId, user);
            // This line is reached only when neither the stored-user lookup nor the request threw.
            postSuccess();
        } catch (final RequestException | AccountException e) {
            e.printStackTrace();
            // Both exception kinds map to the same code, 12, so the callback cannot tell a missing
            // account from a failed request.
            postError(12);
        }
    }

    private void postSuccess() {
        this.mainThread.post(FollowSuccessTask.create(this));
    }

    private void dispatchSuccess() {
        this.callback.onSuccess(true);
    }

    private void postError(final int errorCode) {
        this.mainThread.post(FollowErrorTask.create(this, errorCode));
    }

    private void dispatchError(final int errorCode) {
        this.callback.onError(errorCode);
    }

    // Called by the task posted to the main thread
    public static void notifySuccess(final FollowUserImpl holder) {
        holder.dispatchSuccess();
    }

    // Called by the task posted to the main thread
    public static void notifyError(final FollowUserImpl holder, final int errorCode) {
        holder.dispatchError(errorCode);
    }
}
