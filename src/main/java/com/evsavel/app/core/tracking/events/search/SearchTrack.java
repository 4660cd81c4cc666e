/*
 * Records a home-screen search. The constructor attaches a navigation-history behavior and keeps a
 * reference to it. buildForPoi or buildForDestination then fills one shared map with the query,
 * result type and section. When a location is given, both builders add its city, zone and country
 * IDs and pass the same location to the retained behavior.
 */
package com.evsavel.app.core.tracking.events.search;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.behavior.NavigationHistoryTrackingBehavior;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.WorldLocation;

import java.util.HashMap;

import javax.inject.Inject;

public class SearchTrack extends BaseTrackingEvent {
    /**
     * Created once and never cleared, so calling buildForDestination after buildForPoi still
     * reports poi_id and real_id.
     */
    private HashMap<String, String> eventProperties;

    /**
     * Kept as a field because the location arrives after construction. Setting it changes the same
     * instance already registered through addBehavior.
     */
    private final NavigationHistoryTrackingBehavior navigationHistoryTrackingBehavior;

    @Inject
    public SearchTrack(NavigationHistoryTrackingBehavior navigationHistoryTrackingBehavior) {
        this.eventProperties = new HashMap<>();
        this.navigationHistoryTrackingBehavior = navigationHistoryTrackingBehavior;
        addBehavior(this.navigationHistoryTrackingBehavior);
    }

    public void buildForPoi(String poiId, String centerId, String typeOfSearch,
            WorldLocation worldLocation) {
        eventProperties.put("type", "home");
        eventProperties.put("query_string", typeOfSearch);
        eventProperties.put("poi_id", poiId);
        eventProperties.put("real_id", centerId);
        eventProperties.put("result_type", "poi");
        eventProperties.put("section", Section.HOME.toString());
        // With a null location, neither the ID keys nor the behavior's location are set.
        if (worldLocation != null) {
            eventProperties.put("city_id", worldLocation.getCityId().or(""));
            eventProperties.put("zone_id", worldLocation.getZoneId().or(""));
            eventProperties.put("country_id", worldLocation.getCountryId().or(""));
            addNavigationBehavior(worldLocation);
        }
    }

    public void buildForDestination(String typeOfSearch, WorldLocation worldLocation) {
        eventProperties.put("type", "home");
        eventProperties.put("query_string", typeOfSearch);
        eventProperties.put("result_type", "destination");
        eventProperties.put("section", Section.HOME.toString());
        // Same location handling as buildForPoi.
        if (worldLocation != null) {
            eventProperties.put("city_id", worldLocation.getCityId().or(""));
            eventProperties.put("zone_id", worldLocation.getZoneId().or(""));
            eventProperties.put("country_id", worldLocation.getCountryId().or(""));
            addNavigationBehavior(worldLocation);
        }
    }

    private void addNavigationBehavior(WorldLocation location) {
        this.navigationHistoryTrackingBehavior.setWorldLocation(location);
    }

    @Override
    protected HashMap<String, String> eventProperties() {
        return eventProperties;
    }

    @Override
    protected String eventName() {
        return "search";
    }
}
