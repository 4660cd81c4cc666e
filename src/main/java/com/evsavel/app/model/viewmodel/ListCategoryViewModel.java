package com.evsavel.app.model.viewmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * One category page of a list: its places and the list it belongs to.
 */
public class ListCategoryViewModel {
    public List<ListGenericItem> poiList = new ArrayList<ListGenericItem>();
    public List<RelatedListItem> relatedList = new ArrayList<RelatedListItem>();
    public ListStatus listStatus;
    public String category;
    public String listId;
    public String listTitle;
    public String locationId;
    public String locationLevel;
    public int destinationCount;
    public boolean isAdmin;

    public ListCategoryViewModel(ListTripItem trip, boolean isAdmin) {
        this.listId = trip.id;
        this.listTitle = trip.title;
        this.listStatus = trip.listStatus;
        this.relatedList = trip.relatedDestination;
        this.destinationCount = trip.getPoisDestinationNames().size();
        this.isAdmin = isAdmin;
        if (trip.worldLocation != null) {
            if (trip.worldLocation.getCityId().isPresent()) {
                locationId = trip.worldLocation.getCityId().get();
                locationLevel = PlaceType.CITY_ABR.getStringValue();
            } else if (trip.worldLocation.getZoneId().isPresent()) {
                locationId = trip.worldLocation.getZoneId().get();
                locationLevel = PlaceType.ZONE_ABR.getStringValue();
            } else if (trip.worldLocation.getCountryId().isPresent()) {
                locationId = trip.worldLocation.getCountryId().get();
                locationLevel = PlaceType.COUNTRY_ABR.getStringValue();
            }
        }
    }
}
