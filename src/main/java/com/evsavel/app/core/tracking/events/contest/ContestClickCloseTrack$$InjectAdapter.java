/*
 * Dagger binding that creates ContestClickCloseTrack events and injects them through the
 * BaseTrackingEvent members binding. The linker must call attach before any event is produced,
 * because get and injectMembers both go through the superclass binding that attach resolves.
 */
package com.evsavel.app.core.tracking.events.contest;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class ContestClickCloseTrack$$InjectAdapter extends Binding<ContestClickCloseTrack> {
  private Binding<BaseTrackingEvent> supertype;

  public ContestClickCloseTrack$$InjectAdapter() {
    super("com.evsavel.app.core.tracking.events.contest.ContestClickCloseTrack", "members/com.evsavel.app.core.tracking.events.contest.ContestClickCloseTrack", false, ContestClickCloseTrack.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", ContestClickCloseTrack.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the superclass binding is reported, and only as a members-injection dependency, because
    // the event is built with a no-argument constructor and needs nothing from the graph to be
    // constructed.
    injectMembersBindings.add(supertype);
  }

  @Override public ContestClickCloseTrack get() {
    ContestClickCloseTrack result = new ContestClickCloseTrack();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ContestClickCloseTrack object) {
    supertype.injectMembers(object);
  }

}
