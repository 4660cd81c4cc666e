/*
 * Dagger binding for SuggestionClickTrack events. After attach has fetched the BaseTrackingEvent
 * members binding, get creates a fresh event with the no-argument constructor. It then calls
 * injectMembers, which forwards the object to that superclass binding.
 */
package com.evsavel.app.core.tracking.events.discover;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class SuggestionClickTrack$$InjectAdapter extends Binding<SuggestionClickTrack> {
  private Binding<BaseTrackingEvent> supertype;

  public SuggestionClickTrack$$InjectAdapter() {
    super("com.evsavel.app.core.tracking.events.discover.SuggestionClickTrack", "members/com.evsavel.app.core.tracking.events.discover.SuggestionClickTrack", false, SuggestionClickTrack.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", SuggestionClickTrack.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override public SuggestionClickTrack get() {
    // Construction and injection happen in this order on every call, so no caller receives an
    // event whose inherited members are still uninjected.
    SuggestionClickTrack result = new SuggestionClickTrack();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SuggestionClickTrack object) {
    supertype.injectMembers(object);
  }

}
