package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A tap on one of the pictures of the experience being written (its position).
 */
public class ClickPictureTrackEvent extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public ClickPictureTrackEvent() {
    }

    public ClickPictureTrackEvent setData(int position) {
        properties = new HashMap<>();
        properties.put("section", Section.CAROUSEL_DETAIL.toString());
        properties.put("position", String.valueOf(position));
        return this;
    }

    @Override
    protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override
    protected String eventName() {
        return "click_picture";
    }
}
