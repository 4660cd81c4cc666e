/*
 * Supplies ExploreClickTrack objects to the Dagger graph by calling the no-argument constructor
 * and then injecting the fields inherited from BaseTrackingEvent. attach stores the trackingEvent
 * binding, and get and injectMembers depend on it being set first.
 */
package com.evsavel.app.tracking.destination;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.tracking.destination.ExploreClickTrack;

public final class ExploreClickTrack$$InjectAdapter extends Binding<ExploreClickTrack> {
  private Binding<BaseTrackingEvent> trackingEvent;

  public ExploreClickTrack$$InjectAdapter() {
    super("com.evsavel.app.tracking.destination.ExploreClickTrack", "members/com.evsavel.app.tracking.destination.ExploreClickTrack", false, ExploreClickTrack.class);
  }

  @Override
  public void attach(Linker linker) {
    // The "members/" key requests field injection of the base type rather than a way to construct
    // it.
    trackingEvent = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", ExploreClickTrack.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only a field-injection dependency is reported, as construction needs nothing.
    injectMembersBindings.add(trackingEvent);
  }

  @Override
  public ExploreClickTrack get() {
    ExploreClickTrack result = new ExploreClickTrack();
    // The inherited fields are set after construction, so the constructor cannot depend on them;
    // each call yields a new object.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ExploreClickTrack object) {
    trackingEvent.injectMembers(object);
  }

}
