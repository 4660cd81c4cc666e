/*
 * Dagger 1 binding for BootReceiver. attach asks the linker for the NotificationScheduler binding,
 * get builds a receiver with its no-argument constructor, and injectMembers fills the receiver's
 * notificationScheduler field from that binding. attach must run before either of them.
 */
package com.evsavel.app.service;

import com.evsavel.app.core.notifications.base.NotificationScheduler;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class BootReceiver$$InjectAdapter extends Binding<BootReceiver> {
  private Binding<NotificationScheduler> notificationScheduler;

  public BootReceiver$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, false for a binding that is
    // not a singleton, and the class that requires the binding.
    super("com.evsavel.app.service.BootReceiver", "members/com.evsavel.app.service.BootReceiver", false,
        BootReceiver.class);
  }

  @Override public void attach(Linker linker) {
    notificationScheduler = (Binding<NotificationScheduler>) linker.requestBinding("com.evsavel.app.core.notifications.base.NotificationScheduler", BootReceiver.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(notificationScheduler);
  }

  @Override public BootReceiver get() {
    BootReceiver result = new BootReceiver();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(BootReceiver object) {
    object.notificationScheduler = notificationScheduler.get();
  }

}
