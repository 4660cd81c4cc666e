package com.evsavel.app.tracking.awards;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * The button of a locked award was clicked.
 */
public class LockedDiscountButtonClick extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "locked_discount_button_click";
    }
}
