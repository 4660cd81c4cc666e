package unnamed;

import com.evsavel.app.model.viewmodel.PlaceType;

/**
 * One entry of the navigation history: a place (city, zone, country, subcategory, place or list)
 * seen on a page or searched for.
 */
public class NavigationHistoryModel {

    public enum EventType {
        PAGE_VIEW, SEARCH
    }

    public final EventType eventType;
    public final PlaceType placeType;
    public final String id;

    public NavigationHistoryModel(EventType eventType, PlaceType placeType, String id) {
        this.eventType = eventType;
        this.placeType = placeType;
        this.id = id;
    }
}
