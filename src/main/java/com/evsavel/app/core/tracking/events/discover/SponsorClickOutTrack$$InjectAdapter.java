/*
 * Dagger binding that produces SponsorClickOutTrack events. The linker calls attach, which
 * resolves the BaseTrackingEvent members binding. get then creates a new event and injects it, and
 * injectMembers forwards all injection to the superclass binding.
 */
package com.evsavel.app.core.tracking.events.discover;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class SponsorClickOutTrack$$InjectAdapter extends Binding<SponsorClickOutTrack> {
  private Binding<BaseTrackingEvent> supertype;

  public SponsorClickOutTrack$$InjectAdapter() {
    super("com.evsavel.app.core.tracking.events.discover.SponsorClickOutTrack", "members/com.evsavel.app.core.tracking.events.discover.SponsorClickOutTrack", false, SponsorClickOutTrack.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", SponsorClickOutTrack.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reporting the superclass binding here lets the linker make sure it is linked before this
    // binding injects through it.
    injectMembersBindings.add(supertype);
  }

  @Override public SponsorClickOutTrack get() {
    SponsorClickOutTrack result = new SponsorClickOutTrack();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SponsorClickOutTrack object) {
    supertype.injectMembers(object);
  }

}
