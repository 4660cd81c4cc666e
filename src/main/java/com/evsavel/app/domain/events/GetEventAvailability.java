package com.evsavel.app.domain.events;

/**
 * Whether an event is on for the user. MainActivityModule binds it to EventAvailabilityUseCase.
 */
public interface GetEventAvailability {
}
