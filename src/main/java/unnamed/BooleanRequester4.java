/*
 * The same boolean-callback request as above, with two extra string arguments, mm and name.
 */
package unnamed;

public interface BooleanRequester4 {
    void request(String cityId, String query, String mm, String name, ApiCallback<Boolean> requester);
}
