/*
 * Dagger binding that produces ContestShowTrack events. It resolves the BaseTrackingEvent members
 * binding in attach and reports it as its sole dependency. It then builds events in get and
 * injects them by delegating to that superclass binding.
 */
package com.evsavel.app.core.tracking.events.contest;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class ContestShowTrack$$InjectAdapter extends Binding<ContestShowTrack> {
  private Binding<BaseTrackingEvent> supertype;

  public ContestShowTrack$$InjectAdapter() {
    super("com.evsavel.app.core.tracking.events.contest.ContestShowTrack", "members/com.evsavel.app.core.tracking.events.contest.ContestShowTrack", false, ContestShowTrack.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", ContestShowTrack.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override public ContestShowTrack get() {
    // Injection happens right after construction, so the returned event already carries whatever
    // BaseTrackingEvent receives from the graph.
    ContestShowTrack result = new ContestShowTrack();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ContestShowTrack object) {
    supertype.injectMembers(object);
  }

}
