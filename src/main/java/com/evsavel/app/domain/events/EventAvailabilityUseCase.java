package com.evsavel.app.domain.events;

import com.evsavel.app.data.events.EventsDatasource;

/**
 * The availability of events, read from the events datasource. Built by MainActivityModule.
 */
public class EventAvailabilityUseCase implements GetEventAvailability {

    private final EventsDatasource eventsDatasource;

    public EventAvailabilityUseCase(EventsDatasource eventsDatasource) {
        this.eventsDatasource = eventsDatasource;
    }
}
