/*
 * Dagger binding for ContestClickTrack events. attach looks up the BaseTrackingEvent members
 * binding. get creates an event and injects it, and injectMembers delegates entirely to the
 * superclass binding. Every get call returns a separate instance.
 */
package com.evsavel.app.core.tracking.events.contest;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class ContestClickTrack$$InjectAdapter extends Binding<ContestClickTrack> {
  private Binding<BaseTrackingEvent> supertype;

  public ContestClickTrack$$InjectAdapter() {
    super("com.evsavel.app.core.tracking.events.contest.ContestClickTrack", "members/com.evsavel.app.core.tracking.events.contest.ContestClickTrack", false, ContestClickTrack.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", ContestClickTrack.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override public ContestClickTrack get() {
    ContestClickTrack result = new ContestClickTrack();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ContestClickTrack object) {
    // Only members known to the BaseTrackingEvent binding are filled in; this adapter adds no
    // field injection of its own for ContestClickTrack.
    supertype.injectMembers(object);
  }

}
