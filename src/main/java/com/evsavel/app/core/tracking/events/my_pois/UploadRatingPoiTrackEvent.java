package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A place rated (and its experience sent): stars, text length, pictures and where it was done.
 */
public class UploadRatingPoiTrackEvent extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public UploadRatingPoiTrackEvent() {
    }

    public UploadRatingPoiTrackEvent setData(Section section, int rating, String comment, int pictures, String parentId,
                                             String url, String poiId, String cityId, boolean suitableForKids) {
        properties = new HashMap<>();
        properties.put("section", section.toString());
        properties.put("rating", String.valueOf(rating));
        properties.put("comment_length", String.valueOf(comment == null ? 0 : comment.length()));
        properties.put("pictures", String.valueOf(pictures));
        properties.put("parent_id", parentId);
        properties.put("url", url);
        properties.put("poi_id", poiId);
        properties.put("city_id", cityId);
        properties.put("suitable_for_kids", suitableForKids ? "yes" : "no");
        return this;
    }

    @Override
    protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override
    protected String eventName() {
        return "upload_rating_poi";
    }
}
