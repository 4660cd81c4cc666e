package unnamed;

import com.evsavel.app.features.profiles.friends.interactors.GetUserFriendsImpl;

/**
 * Posted to the main thread when loading friends failed, with its error code.
 */
public final class FriendsErrorTask {

    private FriendsErrorTask() {
    }

    public static Runnable create(final GetUserFriendsImpl holder, final int errorCode) {
        return () -> GetUserFriendsImpl.notifyError(holder, errorCode);
    }
}
