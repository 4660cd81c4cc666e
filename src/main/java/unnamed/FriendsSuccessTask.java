package unnamed;

import com.evsavel.app.features.profiles.friends.interactors.GetUserFriendsImpl;
import com.evsavel.app.model.FriendUser;

import java.util.ArrayList;

/**
 * Posted to the main thread with the friends a request loaded.
 */
public final class FriendsSuccessTask {

    private FriendsSuccessTask() {
    }

    public static Runnable create(final GetUserFriendsImpl holder, final ArrayList<FriendUser> friends) {
        return () -> GetUserFriendsImpl.notifySuccess(holder, friends);
    }
}
