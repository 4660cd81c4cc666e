package unnamed;

import com.evsavel.app.features.profiles.friends.interactors.FollowUserImpl;

/**
 * Posted to the main thread when a follow request failed, with its error code.
 */
public final class FollowErrorTask {

    private FollowErrorTask() {
    }

    public static Runnable create(final FollowUserImpl holder, final int errorCode) {
        return () -> FollowUserImpl.notifyError(holder, errorCode);
    }
}
