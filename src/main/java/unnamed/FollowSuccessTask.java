package unnamed;

import com.evsavel.app.features.profiles.friends.interactors.FollowUserImpl;

/**
 * Posted to the main thread when a follow request succeeded.
 */
public final class FollowSuccessTask {

    private FollowSuccessTask() {
    }

    public static Runnable create(final FollowUserImpl holder) {
        return () -> FollowUserImpl.notifySuccess(holder);
    }
}
