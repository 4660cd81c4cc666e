/*
 * Lets the Dagger 1 graph produce RatingTrackEvent objects. attach requests the members binding of
 * BaseTrackingEvent, and getDependencies registers it. get constructs the event with its empty
 * constructor and runs injectMembers, which delegates to that binding so inherited members are
 * injected before the event is returned.
 */
package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * A Dagger Adapter for com.evsavel.app.core.tracking.events.my_pois.RatingTrackEvent.
 */
public final class RatingTrackEvent$$InjectAdapter extends Binding<RatingTrackEvent> {
  /**
   * Filled in by attach; get and injectMembers need attach to have run first.
   */
  private Binding<BaseTrackingEvent> supertype;

  public RatingTrackEvent$$InjectAdapter() {
    super("com.evsavel.app.core.tracking.events.my_pois.RatingTrackEvent", "members/com.evsavel.app.core.tracking.events.my_pois.RatingTrackEvent", false, RatingTrackEvent.class);
  }
  @Override  public void attach(Linker linker) {
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", RatingTrackEvent.class, getClass().getClassLoader(), false, true);
  }
  @Override  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }
  @Override  public RatingTrackEvent get() {
    RatingTrackEvent result = new RatingTrackEvent();
    // Construction and injection are separate steps, so members are filled after the constructor
    // returns.
    injectMembers(result);
    return result;
  }
  @Override  public void injectMembers(RatingTrackEvent object) {
    supertype.injectMembers(object);
  }
}
