package com.evsavel.app.tracking.awards;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The discount button of a locked award was clicked on the awards page.
 */
public class LockedDiscountButtonClick extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    @Inject
    public LockedDiscountButtonClick() {
        properties.put("section", "awards");
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "click_locked_discount";
    }
}
