/*
 * Contract for searching POI selector elements in a city with a query string.
 */
package unnamed;

import com.evsavel.app.model.PoiSelectorElement;

import java.util.List;

public interface PoiSelectorRequester {
    void requestPois(String cityId, String query, ApiCallback<List<PoiSelectorElement>> requester);
}
