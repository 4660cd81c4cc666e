/*
 * Dagger 1 binding for LifeCycleNotification. attach fetches the BaseNotifications members
 * binding, get builds the object with the no-argument constructor, and injectMembers passes it to
 * that binding so the inherited fields are injected. The class adds no fields of its own, so
 * supertype is the only dependency reported, and attach must come before any get call.
 */
package com.evsavel.app.core.notifications;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class LifeCycleNotification$$InjectAdapter
    extends Binding<LifeCycleNotification> {
  private Binding<BaseNotifications> supertype;

  public LifeCycleNotification$$InjectAdapter() {
    // Not a singleton, so each get creates a new notification helper.
    super("com.evsavel.app.core.notifications.LifeCycleNotification", "members/com.evsavel.app.core.notifications.LifeCycleNotification", false, LifeCycleNotification.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<BaseNotifications>) linker.requestBinding("members/com.evsavel.app.core.notifications.BaseNotifications", LifeCycleNotification.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override public LifeCycleNotification get() {
    LifeCycleNotification result = new LifeCycleNotification();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LifeCycleNotification object) {
    supertype.injectMembers(object);
  }
}
