package com.evsavel.app.data.events;

import javax.inject.Inject;

/**
 * The events known to the app, for EventAvailabilityUseCase.
 */
public class EventsDatasource {

    @Inject
    public EventsDatasource() {
    }
}
