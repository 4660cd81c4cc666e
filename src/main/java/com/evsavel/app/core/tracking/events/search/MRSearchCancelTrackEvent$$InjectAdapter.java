/*
 * Supplies MRSearchCancelTrackEvent instances to a Dagger 1 object graph. The event's constructor
 * takes no arguments, so attach only requests the BaseTrackingEvent members injector and
 * getDependencies lists just that one member binding. get calls the no-argument constructor and
 * then injects inherited fields. attach has to run first, because get reads the field it sets.
 */
package com.evsavel.app.core.tracking.events.search;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class MRSearchCancelTrackEvent$$InjectAdapter
  extends Binding<MRSearchCancelTrackEvent>
{
  private Binding<BaseTrackingEvent> supertype;
  
  public MRSearchCancelTrackEvent$$InjectAdapter()
  {
    // Not a singleton, so each get returns a fresh event.
    super("com.evsavel.app.core.tracking.events.search.MRSearchCancelTrackEvent", "members/com.evsavel.app.core.tracking.events.search.MRSearchCancelTrackEvent", false, MRSearchCancelTrackEvent.class);
  }
  
  @Override
  public void attach(Linker linker)
  {
    this.supertype = ((Binding<BaseTrackingEvent>)linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", MRSearchCancelTrackEvent.class, getClass().getClassLoader(), false, true));
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> memberBindings)
  {
    memberBindings.add(this.supertype);
  }
  
  @Override
  public MRSearchCancelTrackEvent get()
  {
    MRSearchCancelTrackEvent event = new MRSearchCancelTrackEvent();
    injectMembers(event);
    return event;
  }
  
  @Override
  public void injectMembers(MRSearchCancelTrackEvent event)
  {
    this.supertype.injectMembers(event);
  }
}
