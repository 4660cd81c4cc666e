/*
 * Supplies SearchTrack instances to a Dagger 1 object graph. attach resolves the
 * NavigationHistoryTrackingBehavior binding and the BaseTrackingEvent members injector, and
 * getDependencies exposes them for graph validation. get builds the event around the resolved
 * behavior and then lets the superclass injector fill inherited fields. The order matters: attach
 * fills the fields that get and injectMembers later read.
 */
package com.evsavel.app.core.tracking.events.search;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.behavior.NavigationHistoryTrackingBehavior;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class SearchTrack$$InjectAdapter
  extends Binding<SearchTrack>
{
  private Binding<NavigationHistoryTrackingBehavior> navigationHistoryTrackingBehavior;
  private Binding<BaseTrackingEvent> supertype;
  
  public SearchTrack$$InjectAdapter()
  {
    // The false flag keeps the binding unscoped, so each search event gets its own instance.
    super("com.evsavel.app.core.tracking.events.search.SearchTrack", "members/com.evsavel.app.core.tracking.events.search.SearchTrack", false, SearchTrack.class);
  }
  
  @Override
  public void attach(Linker linker)
  {
    this.navigationHistoryTrackingBehavior = ((Binding<NavigationHistoryTrackingBehavior>)linker.requestBinding("com.evsavel.app.core.tracking.behavior.NavigationHistoryTrackingBehavior", SearchTrack.class, getClass().getClassLoader()));
    // Members-only superclass request, marked as not requiring injections and as a library
    // binding.
    this.supertype = ((Binding<BaseTrackingEvent>)linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", SearchTrack.class, getClass().getClassLoader(), false, true));
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> memberBindings)
  {
    bindings.add(this.navigationHistoryTrackingBehavior);
    memberBindings.add(this.supertype);
  }
  
  @Override
  public SearchTrack get()
  {
    SearchTrack track = new SearchTrack(this.navigationHistoryTrackingBehavior.get());
    injectMembers(track);
    return track;
  }
  
  @Override
  public void injectMembers(SearchTrack track)
  {
    this.supertype.injectMembers(track);
  }
}
