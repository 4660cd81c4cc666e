/*
 * Contract for a boolean-callback request that takes one extra string argument.
 */
package unnamed;

public interface BooleanStringRequester {
    void request(ApiCallback<Boolean> requester, String my2);
}
