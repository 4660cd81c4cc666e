package com.evsavel.app.core.tracking.base.event;

/**
 * An event that the app tracks.
 */
public interface TrackingEvent {
    void send();
}
