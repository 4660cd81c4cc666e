/*
 * Gives the Dagger 1 graph a way to create MRExitSectionTrackingEvent. attach obtains the
 * BaseTrackingEvent members binding, and getDependencies exposes it for linking. get news up the
 * event and calls injectMembers, which hands the object to the base binding so the inherited
 * members are injected.
 */
package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * A Dagger Adapter for com.evsavel.app.core.tracking.events.my_pois.MRExitSectionTrackingEvent.
 */
public final class MRExitSectionTrackingEvent$$InjectAdapter extends Binding<MRExitSectionTrackingEvent> {
  /**
   * Set by attach; any call to get or injectMembers before that dereferences null.
   */
  private Binding<BaseTrackingEvent> supertype;

  public MRExitSectionTrackingEvent$$InjectAdapter() {
    super("com.evsavel.app.core.tracking.events.my_pois.MRExitSectionTrackingEvent", "members/com.evsavel.app.core.tracking.events.my_pois.MRExitSectionTrackingEvent", false, MRExitSectionTrackingEvent.class);
  }
  @Override  public void attach(Linker linker) {
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", MRExitSectionTrackingEvent.class, getClass().getClassLoader(), false, true);
  }
  @Override  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }
  @Override  public MRExitSectionTrackingEvent get() {
    // A fresh instance per call; setProperties state is never shared between callers.
    MRExitSectionTrackingEvent result = new MRExitSectionTrackingEvent();
    injectMembers(result);
    return result;
  }
  @Override  public void injectMembers(MRExitSectionTrackingEvent object) {
    // This class adds no injected members of its own, so all injection is delegated to the base
    // class.
    supertype.injectMembers(object);
  }
}
