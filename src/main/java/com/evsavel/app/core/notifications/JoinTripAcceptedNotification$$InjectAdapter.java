/*
 * Dagger 1 binding for JoinTripAcceptedNotification. It has no injectable fields of its own, so
 * attach only requests the BaseNotifications members binding, and injectMembers forwards to it.
 * get constructs a new instance and injects it. attach has to run first, because get and
 * injectMembers use the supertype binding it stores.
 */
package com.evsavel.app.core.notifications;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class JoinTripAcceptedNotification$$InjectAdapter
    extends Binding<JoinTripAcceptedNotification> {
  private Binding<BaseNotifications> supertype;

  public JoinTripAcceptedNotification$$InjectAdapter() {
    super("com.evsavel.app.core.notifications.JoinTripAcceptedNotification", "members/com.evsavel.app.core.notifications.JoinTripAcceptedNotification", false, JoinTripAcceptedNotification.class);
  }

  @Override public void attach(Linker linker) {
    // The last two flags ask for a binding that may lack injections and may be a library binding,
    // so the base class needn't declare injected members.
    supertype = (Binding<BaseNotifications>) linker.requestBinding("members/com.evsavel.app.core.notifications.BaseNotifications", JoinTripAcceptedNotification.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listing supertype lets the graph validate the base class binding with this one.
    injectMembersBindings.add(supertype);
  }

  @Override public JoinTripAcceptedNotification get() {
    JoinTripAcceptedNotification result = new JoinTripAcceptedNotification();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(JoinTripAcceptedNotification object) {
    supertype.injectMembers(object);
  }
}
