/*
 * Dagger binding for ClickMRButtonTrack events. attach resolves the BaseTrackingEvent members
 * binding. getDependencies reports it for members injection, get builds a new event and injects
 * it, and injectMembers delegates to the superclass binding.
 */
package com.evsavel.app.core.tracking.events.discover;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class ClickMRButtonTrack$$InjectAdapter extends Binding<ClickMRButtonTrack> {
  private Binding<BaseTrackingEvent> supertype;

  public ClickMRButtonTrack$$InjectAdapter() {
    super("com.evsavel.app.core.tracking.events.discover.ClickMRButtonTrack", "members/com.evsavel.app.core.tracking.events.discover.ClickMRButtonTrack", false, ClickMRButtonTrack.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", ClickMRButtonTrack.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings is left untouched because constructing the event takes no injected arguments.
    injectMembersBindings.add(supertype);
  }

  @Override public ClickMRButtonTrack get() {
    ClickMRButtonTrack result = new ClickMRButtonTrack();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ClickMRButtonTrack object) {
    supertype.injectMembers(object);
  }

}
