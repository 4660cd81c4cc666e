/*
 * Produces UnlockedDiscountButtonClick objects for the Dagger graph: get calls the no-argument
 * constructor, then injectMembers fills the fields inherited from BaseTrackingEvent. Both read the
 * binding that attach sets, so linking must finish first.
 */
package com.evsavel.app.tracking.awards;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.tracking.awards.UnlockedDiscountButtonClick;

public final class UnlockedDiscountButtonClick$$InjectAdapter extends Binding<UnlockedDiscountButtonClick> {
  private Binding<BaseTrackingEvent> trackingEvent;

  public UnlockedDiscountButtonClick$$InjectAdapter() {
    super("com.evsavel.app.tracking.awards.UnlockedDiscountButtonClick", "members/com.evsavel.app.tracking.awards.UnlockedDiscountButtonClick", false, UnlockedDiscountButtonClick.class);
  }

  @Override
  public void attach(Linker linker) {
    // The request targets the members binding of BaseTrackingEvent, which injects fields into an
    // existing object.
    trackingEvent = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", UnlockedDiscountButtonClick.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(trackingEvent);
  }

  @Override
  public UnlockedDiscountButtonClick get() {
    UnlockedDiscountButtonClick result = new UnlockedDiscountButtonClick();
    // Injection follows construction, so the inherited fields are not yet set inside the
    // constructor.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UnlockedDiscountButtonClick object) {
    // Passing the subclass object works because it is a BaseTrackingEvent.
    trackingEvent.injectMembers(object);
  }

}
