package unnamed;

/**
 * The user is still active.
 */
public final class UserActive extends UserApiResult {

    public static final UserActive INSTANCE = new UserActive();

    private UserActive() {
    }
}
