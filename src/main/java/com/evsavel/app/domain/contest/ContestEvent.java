package com.evsavel.app.domain.contest;

/**
 * Posted (sticky) on the EventBus each time the running contest's info has been loaded.
 */
public class ContestEvent {
}
