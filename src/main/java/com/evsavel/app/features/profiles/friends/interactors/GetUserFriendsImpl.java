/*
 * Loads a user's followers, or the users they follow, off the main thread and returns them as
 * FriendUser objects. execute records the request and the thread executor calls run. run fetches
 * the list, converts it, and posts a success or error task to the main thread. Those tasks call
 * notifySuccess or notifyError, which forward the result to the callback.
 */
package com.evsavel.app.features.profiles.friends.interactors;

import com.evsavel.app.model.FriendUser;
import com.evsavel.app.model.apiresults.FriendsResult;
import com.evsavel.app.requests.datasources.UsersApiDatasource;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.ListCallback;
import unnamed.FriendsErrorTask;
import unnamed.FriendsSuccessTask;
import com.evsavel.app.base.interactors.Interactor;
import unnamed.ListUtils;
import com.evsavel.app.base.executor.MainThread;
import unnamed.RequestException;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetUserFriendsImpl implements Interactor, GetUserFriends {

    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject UsersApiDatasource usersApiDatasource;

    /**
     * This flag chooses both the request that is sent and the part of the response that
     * toFriendUsers reads, so the two stay in step.
     */
    private boolean followers;
    private ListCallback<FriendUser> callback;
    private String userId;

    @Inject
    public GetUserFriendsImpl() {
    }

    @Override
    public void execute(final String userId,
                        final boolean followers,
                        final ListCallback<FriendUser> callback) {
        this.followers = followers;
        this.callback = callback;
        this.userId = userId;
        this.executor.execute(GetUserFriendsImpl.this);
    }

    @Override
    public void run() {
        try {
            final ArrayList<FriendUser> friendUsers = toFriendUsers(usersApiDatasource.getUserFriends(userId, followers));
            // A list that ListUtils.isNotEmpty rejects is reported as error code 3 rather than as
            // a success.
            if (ListUtils.isNotEmpty(friendUsers)) {
                postSuccess(friendUsers);
            } else {
                postError(3);
            }
        } catch (final RequestException e) {
            e.printStackTrace();
            // Request failures use code 1, which is different from the code for no results.
            postError(1);
        }
    }

    private ArrayList<FriendUser> toFriendUsers(final FriendsResult friendsResult) {
        final ArrayList<FriendUser> friendUsers = new ArrayList<>();
        // Followers or followings, depending on the requested list
        for (final FriendsResult.FollowerLvl1 pin : followers ? friendsResult.response.data.Follower.Follower : friendsResult.response.data.Following.Followings) {
            friendUsers.add(new FriendUser(
                    pin.User.name,
                    pin.User.avatar,
                    pin.User.id));
        }
        return friendUsers;
    }

    private void postSuccess(final ArrayList<FriendUser> pinModels) {
        this.mainThread.post(FriendsSuccessTask.create(this, pinModels));
    }

    private void dispatchSuccess(final ArrayList<FriendUser> addressModel) {
        this.callback.onSuccess(addressModel);
    }

    /**
     * Both error codes take the same main-thread path, so callbacks receive errors on the same
     * thread as successes.
     */
    private void postError(final int errorCode) {
        this.mainThread.post(FriendsErrorTask.create(this, errorCode));
    }

    private void dispatchError(final int errorCode) {
        this.callback.onError(errorCode);
    }

    // Called by the task posted to the main thread
    public static void notifyError(final GetUserFriendsImpl holder, final int errorCode) {
        holder.dispatchError(errorCode);
    }

    // Called by the task posted to the main thread
    public static void notifySuccess(final GetUserFriendsImpl holder,
                                     final ArrayList<FriendUser> addressModel) {
        holder.dispatchSuccess(addressModel);
    }
}
