/*
 * Builds the rating event: the score, the place it was given from and the POI details.
 * BaseTrackingEvent reads it through eventProperties and eventName.
 */
package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

public class RatingTrackEvent
        extends BaseTrackingEvent {

    private HashMap<String, String> properties;

    @Inject public RatingTrackEvent(){}

    /**
     * Section must be non-null because toString and equals are called on it. A new map is made on
     * every call, so fields from a previous rating never remain.
     */
    public RatingTrackEvent setData(int rating, String poiType, Section section, String poiId, String cityId, boolean defaultPicture) {
        properties = new HashMap<>();
        properties.put("section", section.toString());
        // String concatenation turns the int into text, so rating 4 becomes "4".
        properties.put("rating", ""+rating);
        properties.put("poi_type", poiType);
        properties.put("poi_id", poiId);
        properties.put("city_id", cityId);
        properties.put("default_picture", getDefaultPictureValue (section, defaultPicture));
        return this;
    }

    /**
     * The POI section reports "none" whatever the flag is. In any other section, true becomes
     * "yes" and false becomes "no".
     */
    private String getDefaultPictureValue(Section section, boolean isDefaultPicture) {
        return section.equals(Section.POI) ? "none" : (isDefaultPicture ? "yes" : "no");
    }


    /**
     * Null until setData has run.
     */
    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "rating";
    }
}
