package com.evsavel.app.tracking.awards;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

/**
 * The button of the unlocked awards was clicked.
 */
public class UnlockedDiscountButtonClick extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "unlocked_discount_button_click";
    }
}
