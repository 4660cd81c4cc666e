/*
 * Supplies AwardsButtonClickTrack objects to the Dagger object graph by calling its no-argument
 * constructor and then filling the fields it inherits from BaseTrackingEvent through that type's
 * members binding. attach sets the trackingEvent binding, so it must run before get or
 * injectMembers, which would otherwise hit a null field.
 */
package com.evsavel.app.tracking.awards;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.tracking.awards.AwardsButtonClickTrack;

public final class AwardsButtonClickTrack$$InjectAdapter extends Binding<AwardsButtonClickTrack> {
  private Binding<BaseTrackingEvent> trackingEvent;

  public AwardsButtonClickTrack$$InjectAdapter() {
    super("com.evsavel.app.tracking.awards.AwardsButtonClickTrack", "members/com.evsavel.app.tracking.awards.AwardsButtonClickTrack", false, AwardsButtonClickTrack.class);
  }

  @Override
  public void attach(Linker linker) {
    // The "members/" key asks only for field injection of BaseTrackingEvent, not for a way to
    // construct one.
    trackingEvent = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", AwardsButtonClickTrack.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(trackingEvent);
  }

  @Override
  public AwardsButtonClickTrack get() {
    // The binding is registered as non-singleton, so each call returns a new object.
    AwardsButtonClickTrack result = new AwardsButtonClickTrack();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AwardsButtonClickTrack object) {
    trackingEvent.injectMembers(object);
  }

}
