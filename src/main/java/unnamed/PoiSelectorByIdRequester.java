/*
 * Contract for fetching POI selector elements for a city, with a limit on how many are returned.
 */
package unnamed;

import com.evsavel.app.model.PoiSelectorElement;

import java.util.List;

public interface PoiSelectorByIdRequester {
    void requestPois(String cityId, int limit, ApiCallback<List<PoiSelectorElement>> callback);
}
