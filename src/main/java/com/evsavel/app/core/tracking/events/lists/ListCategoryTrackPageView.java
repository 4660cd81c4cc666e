package com.evsavel.app.core.tracking.events.lists;

import com.evsavel.app.core.tracking.base.event.BasePageViewTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A category tab of a list was shown.
 */
public class ListCategoryTrackPageView extends BasePageViewTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public ListCategoryTrackPageView() {
    }

    public void setParameters(String category) {
        properties = new HashMap<>();
        properties.put("section", "list");
        properties.put("category", category);
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }
}
