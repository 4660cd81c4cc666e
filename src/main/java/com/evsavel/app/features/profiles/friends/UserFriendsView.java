/*
 * Contract the friends presenter calls: a list of friends on success, or an integer error code on
 * failure.
 */
package com.evsavel.app.features.profiles.friends;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.FriendUser;

import java.util.ArrayList;

public interface UserFriendsView extends BaseView {
    void showFriends(ArrayList<FriendUser> friendUsers);

    void showError(int errorCode);
}
