/*
 * Creates LockedDiscountButtonClick objects for the Dagger graph with the no-argument constructor,
 * then injects the fields it inherits from BaseTrackingEvent. The trackingEvent binding is
 * resolved in attach, so get and injectMembers fail with a null field if called before linking.
 */
package com.evsavel.app.tracking.awards;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.tracking.awards.LockedDiscountButtonClick;

public final class LockedDiscountButtonClick$$InjectAdapter extends Binding<LockedDiscountButtonClick> {
  private Binding<BaseTrackingEvent> trackingEvent;

  public LockedDiscountButtonClick$$InjectAdapter() {
    super("com.evsavel.app.tracking.awards.LockedDiscountButtonClick", "members/com.evsavel.app.tracking.awards.LockedDiscountButtonClick", false, LockedDiscountButtonClick.class);
  }

  @Override
  public void attach(Linker linker) {
    // A "members/" key requests field injection of the base type rather than a provider of it.
    trackingEvent = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", LockedDiscountButtonClick.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // There are no constructor dependencies, so getBindings is left unchanged.
    injectMembersBindings.add(trackingEvent);
  }

  @Override
  public LockedDiscountButtonClick get() {
    // Each call builds a new object because the binding is registered as non-singleton.
    LockedDiscountButtonClick result = new LockedDiscountButtonClick();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LockedDiscountButtonClick object) {
    trackingEvent.injectMembers(object);
  }

}
