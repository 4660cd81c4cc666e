/*
 * Dagger binding that creates ClickOutTrack events and injects their inherited BaseTrackingEvent
 * members. It needs attach to have run before get or injectMembers, since both depend on the
 * superclass binding that attach resolves.
 */
package com.evsavel.app.core.tracking.events.destination;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class ClickOutTrack$$InjectAdapter extends Binding<ClickOutTrack> {
  private Binding<BaseTrackingEvent> supertype;

  public ClickOutTrack$$InjectAdapter() {
    super("com.evsavel.app.core.tracking.events.destination.ClickOutTrack", "members/com.evsavel.app.core.tracking.events.destination.ClickOutTrack", false, ClickOutTrack.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", ClickOutTrack.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override public ClickOutTrack get() {
    // The event comes back with no properties set; setData must still be called on it, or its
    // eventProperties returns null.
    ClickOutTrack result = new ClickOutTrack();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ClickOutTrack object) {
    supertype.injectMembers(object);
  }

}
