/*
 * Dagger binding that supplies DiscoverLoadSuccessTrack events. The linker calls attach to resolve
 * the BaseTrackingEvent members binding. Each get then constructs a new event and routes its
 * injection through that binding. This class injects no members of its own.
 */
package com.evsavel.app.core.tracking.events.discover;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class DiscoverLoadSuccessTrack$$InjectAdapter extends Binding<DiscoverLoadSuccessTrack> {
  /**
   * Null until attach runs; get and injectMembers both dereference it, so calling them earlier
   * throws NullPointerException.
   */
  private Binding<BaseTrackingEvent> supertype;

  public DiscoverLoadSuccessTrack$$InjectAdapter() {
    super("com.evsavel.app.core.tracking.events.discover.DiscoverLoadSuccessTrack", "members/com.evsavel.app.core.tracking.events.discover.DiscoverLoadSuccessTrack", false, DiscoverLoadSuccessTrack.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", DiscoverLoadSuccessTrack.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override public DiscoverLoadSuccessTrack get() {
    DiscoverLoadSuccessTrack result = new DiscoverLoadSuccessTrack();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(DiscoverLoadSuccessTrack object) {
    supertype.injectMembers(object);
  }

}
