/*
 * Dagger 1 binding that builds InviteTripNotification objects. attach looks up the members binding
 * of BaseNotifications. get calls the no-argument constructor and then injectMembers, which hands
 * the object to that supertype binding so the inherited fields are filled. attach must run before
 * get or injectMembers, because supertype is null until then.
 */
package com.evsavel.app.core.notifications;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class InviteTripNotification$$InjectAdapter extends Binding<InviteTripNotification> {
  private Binding<BaseNotifications> supertype;

  public InviteTripNotification$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so every get call builds a fresh
    // instance.
    super("com.evsavel.app.core.notifications.InviteTripNotification", "members/com.evsavel.app.core.notifications.InviteTripNotification", false, InviteTripNotification.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<BaseNotifications>) linker.requestBinding("members/com.evsavel.app.core.notifications.BaseNotifications", InviteTripNotification.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override public InviteTripNotification get() {
    InviteTripNotification result = new InviteTripNotification();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(InviteTripNotification object) {
    supertype.injectMembers(object);
  }
}
