package unnamed;

/**
 * The user is no longer active.
 */
public final class UserInactive extends UserApiResult {

    public static final UserInactive INSTANCE = new UserInactive();

    private UserInactive() {
    }
}
