/*
 * Dagger binding for LinkClickTrack events. It resolves the BaseTrackingEvent members binding in
 * attach, creates an event on each get, and injects it by delegating to that superclass binding.
 */
package com.evsavel.app.core.tracking.events.discover;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class LinkClickTrack$$InjectAdapter extends Binding<LinkClickTrack> {
  private Binding<BaseTrackingEvent> supertype;

  public LinkClickTrack$$InjectAdapter() {
    // The two key strings are the provide key and the members key ("members/" prefix) under which
    // this binding is known to the linker.
    super("com.evsavel.app.core.tracking.events.discover.LinkClickTrack", "members/com.evsavel.app.core.tracking.events.discover.LinkClickTrack", false, LinkClickTrack.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", LinkClickTrack.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override public LinkClickTrack get() {
    LinkClickTrack result = new LinkClickTrack();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LinkClickTrack object) {
    supertype.injectMembers(object);
  }

}
