package com.evsavel.app.model.viewmodel;

import com.evsavel.app.R;
import com.evsavel.app.model.WorldLocation;
import com.evsavel.app.model.apiresults.GetListResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A list (trip) of places: its title, cover, places, what the user did with it and the lists
 * related to it.
 */
public class ListTripItem {
    public String id;
    public String title;
    public String imageUrl;
    public String picturePath;
    public int poiCount;
    public boolean newList;
    public WorldLocation worldLocation;
    public ListStatus listStatus = new ListStatus();
    public ArrayList<ListGenericItem> pois = new ArrayList<ListGenericItem>();
    public ArrayList<RelatedListItem> relatedDestination = new ArrayList<RelatedListItem>();
    public List<GetListResponse.User> admins = new ArrayList<GetListResponse.User>();

    public ListTripItem() {
    }

    public ListTripItem(String title, String imageUrl, String id, int poiCount) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.picturePath = imageUrl;
        this.id = id;
        this.poiCount = poiCount;
    }

    /**
     * The destinations of its places, each once, in the order the places come.
     */
    public Set<String> getPoisDestinationNames() {
        Set<String> names = new LinkedHashSet<String>();
        for (ListGenericItem poi : pois) {
            if (poi.destination != null && !poi.destination.isEmpty()) {
                names.add(poi.destination);
            }
        }
        return names;
    }

    public List<String> getDestinations() {
        return new ArrayList<String>(getPoisDestinationNames());
    }

    /**
     * Its places by category, keyed by the category's header text: see, sleep, eat.
     */
    public Map<Integer, List<ListGenericItem>> getCategoryPois() {
        Map<Integer, List<ListGenericItem>> byCategory = new LinkedHashMap<Integer, List<ListGenericItem>>();
        for (ListGenericItem poi : pois) {
            int header = "sleep".equals(poi.category) ? R.string.header_list_category_sleep
                    : "eat".equals(poi.category) ? R.string.header_list_category_eat
                    : R.string.header_list_category_see;
            if (!byCategory.containsKey(header)) {
                byCategory.put(header, new ArrayList<ListGenericItem>());
            }
            byCategory.get(header).add(poi);
        }
        return byCategory;
    }
}
