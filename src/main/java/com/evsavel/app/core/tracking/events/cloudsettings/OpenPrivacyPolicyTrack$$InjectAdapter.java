/*
 * Dagger binding that builds OpenPrivacyPolicyTrack events for the object graph. The linker calls
 * attach first, which looks up the members binding of BaseTrackingEvent. After that, get
 * constructs a fresh event and passes it to injectMembers, which hands all field injection to that
 * superclass binding. attach must therefore run before get or injectMembers is used.
 */
package com.evsavel.app.core.tracking.events.cloudsettings;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class OpenPrivacyPolicyTrack$$InjectAdapter extends Binding<OpenPrivacyPolicyTrack> {
  private Binding<BaseTrackingEvent> supertype;

  public OpenPrivacyPolicyTrack$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call yields a new event
    // object.
    super("com.evsavel.app.core.tracking.events.cloudsettings.OpenPrivacyPolicyTrack", "members/com.evsavel.app.core.tracking.events.cloudsettings.OpenPrivacyPolicyTrack", false, OpenPrivacyPolicyTrack.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", OpenPrivacyPolicyTrack.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override public OpenPrivacyPolicyTrack get() {
    OpenPrivacyPolicyTrack result = new OpenPrivacyPolicyTrack();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(OpenPrivacyPolicyTrack object) {
    supertype.injectMembers(object);
  }

}
