package unnamed;

/**
 * What became of a user after a delete or deactivate request: still active or not, or why the
 * request failed.
 */
public abstract class UserApiResult {
}
