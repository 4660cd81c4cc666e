/*
 * Forwards tracking calls to the rating dialog trigger on the injected ThreadExecutor, for an
 * event class chosen beforehand. setClassEvent must be called before track. track ignores the
 * event name and properties it receives.
 */
package com.evsavel.app.core.tracking.behavior;

import com.evsavel.app.base.repository.datasource.EventDatasource;
import com.evsavel.app.core.ratingdialog.RatingDialogTrigger;
import com.evsavel.app.core.tracking.base.event.TrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

import com.evsavel.app.base.executor.ThreadExecutor;

public class RatingDialogHistoryTrackBehavior implements TrackingBehavior {

	private final EventDatasource eventDatasource;
	private final RatingDialogTrigger ratingDialogTrigger;
	private final ThreadExecutor threadExecutor;
	/**
	 * Set after construction rather than injected; track checks it before queuing, so an unset
	 * class fails on the caller's thread.
	 */
	private Class<? extends TrackingEvent> classEvent;

	@Inject
	public RatingDialogHistoryTrackBehavior(EventDatasource eventDatasource, RatingDialogTrigger ratingDialogTrigger,
											ThreadExecutor threadExecutor) {
		this.eventDatasource = eventDatasource;
		this.ratingDialogTrigger = ratingDialogTrigger;
		this.threadExecutor = threadExecutor;
	}

	public void setClassEvent(Class<? extends TrackingEvent> classEvent) {
		this.classEvent = classEvent;
	}

	@Override
	public void track(String eventName, HashMap<String, String> properties) {
		if (classEvent == null)
			throw new NullPointerException("Event class was not set!");
		// The lambda reads classEvent when it runs, not when it is queued, so a setClassEvent call
		// in between changes which class the trigger receives.
		threadExecutor.execute(() -> ratingDialogTrigger.triggerRatingDialogIfNeccessary(classEvent));
	}

}
