/*
 * Contract for a request keyed by a token and a numeric id, answered through a search results
 * listener.
 */
package unnamed;

public interface LongIdRequester {
    void request(String mToken, long mId, SearchResultsListener listener);
}
