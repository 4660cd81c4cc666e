package com.evsavel.app.core.tracking.events.experience;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.WorldLocation;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * An experience of a place was published, with the number of its pictures and the length of its
 * text.
 */
public class PublishExperienceTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public PublishExperienceTrack() {
    }

    public void setData(int poiId, int experienceId, int numPhotos, WorldLocation location, String textLength,
            Section section, String source, String type) {
        properties = new HashMap<>();
        properties.put("poi_id", String.valueOf(poiId));
        properties.put("experience_id", String.valueOf(experienceId));
        properties.put("photos", String.valueOf(numPhotos));
        properties.put("text_length", textLength);
        properties.put("section", section.toString());
        properties.put("source", source);
        properties.put("type", type);
        if (location != null) {
            properties.put("city_id", location.getCityId().or(""));
            properties.put("country_id", location.getCountryId().or(""));
        }
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "publish_experience";
    }
}
