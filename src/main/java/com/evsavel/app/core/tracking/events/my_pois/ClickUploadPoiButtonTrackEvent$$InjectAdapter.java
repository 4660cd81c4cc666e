/*
 * Lets the Dagger 1 object graph build and inject ClickUploadPoiButtonTrackEvent objects. The
 * graph first calls attach to look up the members binding of BaseTrackingEvent and reports it
 * through getDependencies. Later, get creates the event with its no-argument constructor and
 * passes it through injectMembers, so the base-class members are filled in.
 */
package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * A Dagger Adapter for com.evsavel.app.core.tracking.events.my_pois.ClickUploadPoiButtonTrackEvent.
 */
public final class ClickUploadPoiButtonTrackEvent$$InjectAdapter extends Binding<ClickUploadPoiButtonTrackEvent> {
  /**
   * Stays null until attach runs, and both get and injectMembers dereference it, so the graph must
   * call attach before either one.
   */
  private Binding<BaseTrackingEvent> supertype;

  public ClickUploadPoiButtonTrackEvent$$InjectAdapter() {
    super("com.evsavel.app.core.tracking.events.my_pois.ClickUploadPoiButtonTrackEvent", "members/com.evsavel.app.core.tracking.events.my_pois.ClickUploadPoiButtonTrackEvent", false, ClickUploadPoiButtonTrackEvent.class);
  }
  @Override  public void attach(Linker linker) {
    // The event is listed as the requester, so lookup problems point back to this class.
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", ClickUploadPoiButtonTrackEvent.class, getClass().getClassLoader(), false, true);
  }
  @Override  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }
  @Override  public ClickUploadPoiButtonTrackEvent get() {
    // Every call builds a new instance; nothing is cached here.
    ClickUploadPoiButtonTrackEvent result = new ClickUploadPoiButtonTrackEvent();
    injectMembers(result);
    return result;
  }
  @Override  public void injectMembers(ClickUploadPoiButtonTrackEvent object) {
    supertype.injectMembers(object);
  }
}
