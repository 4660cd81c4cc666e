/*
 * Contract for a request that takes a city id and a query and answers with a boolean.
 */
package unnamed;

public interface BooleanRequester {
    void request(String cityId, String query, ApiCallback<Boolean> requester);
}
