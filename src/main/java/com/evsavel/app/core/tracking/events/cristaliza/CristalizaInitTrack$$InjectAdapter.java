/*
 * Dagger binding for CristalizaInitTrack events. The linker first calls attach, which resolves the
 * BaseTrackingEvent members binding. From then on, get creates a new event and injectMembers fills
 * its inherited members through that binding. No other dependency takes part.
 */
package com.evsavel.app.core.tracking.events.cristaliza;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class CristalizaInitTrack$$InjectAdapter extends Binding<CristalizaInitTrack> {
  private Binding<BaseTrackingEvent> supertype;

  public CristalizaInitTrack$$InjectAdapter() {
    super("com.evsavel.app.core.tracking.events.cristaliza.CristalizaInitTrack", "members/com.evsavel.app.core.tracking.events.cristaliza.CristalizaInitTrack", false, CristalizaInitTrack.class);
  }

  @Override public void attach(Linker linker) {
    // CristalizaInitTrack.class is passed as the class requiring this lookup, and the superclass
    // binding is searched for through this adapter's own class loader.
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", CristalizaInitTrack.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override public CristalizaInitTrack get() {
    CristalizaInitTrack result = new CristalizaInitTrack();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CristalizaInitTrack object) {
    supertype.injectMembers(object);
  }

}
