package com.evsavel.app.core.tracking.behavior;

import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.core.tracking.base.event.TrackingEvent;
import com.evsavel.app.domain.contest.ContestDialogTrigger;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Asks the contest dialog trigger, through the executor, whether to show its dialog after an
 * event.
 */
public final class ContestDialogTrackBehavior implements TrackingBehavior {

	private final ContestDialogTrigger contestDialogTrigger;
	private final ThreadExecutor threadExecutor;
	private Class<? extends TrackingEvent> classEvent;

	@Inject
	public ContestDialogTrackBehavior(ContestDialogTrigger contestDialogTrigger, ThreadExecutor threadExecutor) {
		this.contestDialogTrigger = contestDialogTrigger;
		this.threadExecutor = threadExecutor;
	}

	public final void setClassEvent(Class<? extends TrackingEvent> classEvent) {
		this.classEvent = classEvent;
	}

	@Override
	public void track(String eventName, HashMap<String, String> properties) {
		// setClassEvent must run before track; otherwise track throws here and nothing is queued.
		if (classEvent == null)
			throw new NullPointerException("Event class was not set!");
		threadExecutor.execute(contestDialogTrigger::triggerContestDialogIfNecessary);
	}
}
