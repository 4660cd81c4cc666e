/*
 * Dagger binding for StartSharingButtonClickTrack, which has no injected fields of its own. Once
 * attach has resolved the BaseTrackingEvent members binding, every injection request is forwarded
 * to it. get builds the event with its no-argument constructor and injects it before returning it.
 */
package com.evsavel.app.core.tracking.events.cloudsettings;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class StartSharingButtonClickTrack$$InjectAdapter extends Binding<StartSharingButtonClickTrack> {
  private Binding<BaseTrackingEvent> supertype;

  public StartSharingButtonClickTrack$$InjectAdapter() {
    super("com.evsavel.app.core.tracking.events.cloudsettings.StartSharingButtonClickTrack", "members/com.evsavel.app.core.tracking.events.cloudsettings.StartSharingButtonClickTrack", false, StartSharingButtonClickTrack.class);
  }

  @Override public void attach(Linker linker) {
    // The last two arguments ask for a members binding that need not have injectable members and
    // that counts as a library binding; the event class is recorded as the requester, and this
    // adapter's class loader is used for the lookup.
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", StartSharingButtonClickTrack.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override public StartSharingButtonClickTrack get() {
    StartSharingButtonClickTrack result = new StartSharingButtonClickTrack();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(StartSharingButtonClickTrack object) {
    supertype.injectMembers(object);
  }

}
