/*
 * Resolves DiscardPoiTrackEvent for the Dagger 1 graph. attach fetches the members binding of
 * BaseTrackingEvent, getDependencies declares it as a members-injection dependency, and get
 * constructs the event and routes it through injectMembers so the inherited injected members are
 * set.
 */
package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * A Dagger Adapter for com.evsavel.app.core.tracking.events.my_pois.DiscardPoiTrackEvent.
 */
public final class DiscardPoiTrackEvent$$InjectAdapter extends Binding<DiscardPoiTrackEvent> {
  /**
   * Assigned only in attach; until then get and injectMembers would hit a null reference.
   */
  private Binding<BaseTrackingEvent> supertype;

  public DiscardPoiTrackEvent$$InjectAdapter() {
    super("com.evsavel.app.core.tracking.events.my_pois.DiscardPoiTrackEvent", "members/com.evsavel.app.core.tracking.events.my_pois.DiscardPoiTrackEvent", false, DiscardPoiTrackEvent.class);
  }
  @Override  public void attach(Linker linker) {
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", DiscardPoiTrackEvent.class, getClass().getClassLoader(), false, true);
  }
  @Override  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies exist, because the constructor takes no arguments.
    injectMembersBindings.add(supertype);
  }
  @Override  public DiscardPoiTrackEvent get() {
    DiscardPoiTrackEvent result = new DiscardPoiTrackEvent();
    // Injection happens after construction, so the constructor itself cannot use injected
    // base-class members.
    injectMembers(result);
    return result;
  }
  @Override  public void injectMembers(DiscardPoiTrackEvent object) {
    supertype.injectMembers(object);
  }
}
