/*
 * Contract for a request about a user, given that user's id and the caller's own id.
 */
package unnamed;

public interface UserRequester {
    void request(String userId, String myId, ApiCallback callback);
}
