/*
 * Contract for a request keyed by a POI id, answered through a raw callback.
 */
package unnamed;

public interface PoiRequester {
    void request(String poiId, ApiCallback callback);
}
