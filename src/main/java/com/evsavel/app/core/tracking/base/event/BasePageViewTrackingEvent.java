package com.evsavel.app.core.tracking.base.event;

/**
 * A screen shown: a "page_view" event, with the page's properties.
 */
public abstract class BasePageViewTrackingEvent extends BaseTrackingEvent {

    @Override
    protected String eventName() {
        return "page_view";
    }
}
