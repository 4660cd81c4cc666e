package com.evsavel.app.core.tracking.behavior;

import com.evsavel.app.base.repository.datasource.EventDatasource;
import com.evsavel.app.core.tracking.base.event.TrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

import unnamed.SimpleDataListener;

/**
 * Counts the views of the configured event's page and tells the listener how many there have
 * been, this one included.
 */
public class IncreasePageViewTrackingBehavior implements TrackingBehavior {

	private final EventDatasource eventDatasource;
	private Class<? extends TrackingEvent> classEvent;
	private SimpleDataListener<Long> listener;

	@Inject
	public IncreasePageViewTrackingBehavior(EventDatasource eventDatasource) {
		this.eventDatasource = eventDatasource;
	}

	public void setClassEvent(Class<? extends TrackingEvent> classEvent) {
		this.classEvent = classEvent;
	}

	public void setListener(SimpleDataListener<Long> listener) {
		this.listener = listener;
	}

	@Override
	public void track(String eventName, HashMap<String, String> properties) {
		// setClassEvent must run before track, as for the other behaviors.
		if (classEvent == null)
			throw new NullPointerException("Event class was not set!");
		long occurrences = eventDatasource.saveEvent(classEvent.getName());
		if (listener != null) {
			listener.onSuccess(occurrences);
		}
	}
}
