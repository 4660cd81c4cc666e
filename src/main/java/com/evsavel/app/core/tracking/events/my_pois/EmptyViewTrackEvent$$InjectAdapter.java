/*
 * Supplies EmptyViewTrackEvent instances to the Dagger 1 graph. When the graph links, attach
 * requests the members binding of BaseTrackingEvent. get then constructs a new event and forwards
 * it to that binding via injectMembers, so inherited fields are injected before the event is
 * returned.
 */
package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * A Dagger Adapter for com.evsavel.app.core.tracking.events.my_pois.EmptyViewTrackEvent.
 */
public final class EmptyViewTrackEvent$$InjectAdapter extends Binding<EmptyViewTrackEvent> {
  /**
   * Null until attach; get and injectMembers both depend on it.
   */
  private Binding<BaseTrackingEvent> supertype;

  public EmptyViewTrackEvent$$InjectAdapter() {
    super("com.evsavel.app.core.tracking.events.my_pois.EmptyViewTrackEvent", "members/com.evsavel.app.core.tracking.events.my_pois.EmptyViewTrackEvent", false, EmptyViewTrackEvent.class);
  }
  @Override  public void attach(Linker linker) {
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", EmptyViewTrackEvent.class, getClass().getClassLoader(), false, true);
  }
  @Override  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Declared so the graph links the base-class binding before this one is used.
    injectMembersBindings.add(supertype);
  }
  @Override  public EmptyViewTrackEvent get() {
    EmptyViewTrackEvent result = new EmptyViewTrackEvent();
    // Skipping this step would return an event whose BaseTrackingEvent members were never
    // injected.
    injectMembers(result);
    return result;
  }
  @Override  public void injectMembers(EmptyViewTrackEvent object) {
    supertype.injectMembers(object);
  }
}
