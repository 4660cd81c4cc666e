/*
 * Tracking event named "click_publi" for the destination section. setData fills a new property map
 * with category group, city, zone and country identifiers, plus a provider label that getProvider
 * reduces to one of three values. eventName and eventProperties then return that name and map to
 * BaseTrackingEvent. The map stays null until setData has run.
 */
package com.evsavel.app.core.tracking.events.destination;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

public class ClickOutTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties;

    @Inject
    public ClickOutTrack() {

    }
    /**
     * Each call replaces the whole map, so a reused instance reports only the values from its
     * latest call.
     */
    public void setData(String catGroup, String cityId, String zoneId, String countryId, String provider) {
        properties = new HashMap<String, String>();
        properties.put("section", "destination");
        properties.put("category_group", catGroup);
        properties.put("city_id", cityId);
        properties.put("zone_id", zoneId);
        properties.put("country_id", countryId);
        properties.put("provider", getProvider(provider));
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "click_publi";
    }

    /**
     * Matching is by substring, and the "booking" test is case-sensitive. For example, "via
     * Skyscanner" maps to "skyscanner", while "Booking" maps to "sponsored". A null provider
     * throws NullPointerException at the first contains call.
     */
    private String getProvider(String provider) {
        if (provider.contains("booking")){
            return "booking";
        }
        else if (provider.contains("Skyscanner") || provider.contains("skyscanner")){
            return "skyscanner";
        }
        else return "sponsored";
    }
}
