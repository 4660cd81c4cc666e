/*
 * Dagger 1 binding that makes LikeReceivedNotification instances. The constructor registers its
 * provide and members keys. attach requests the members binding of BaseNotifications, and
 * getDependencies reports that binding to the graph. get constructs an object and runs
 * injectMembers, which delegates to the supertype binding so the base class fields are set. attach
 * must precede get.
 */
package com.evsavel.app.core.notifications;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class LikeReceivedNotification$$InjectAdapter extends Binding<LikeReceivedNotification> {
  private Binding<BaseNotifications> supertype;

  public LikeReceivedNotification$$InjectAdapter() {
    super("com.evsavel.app.core.notifications.LikeReceivedNotification", "members/com.evsavel.app.core.notifications.LikeReceivedNotification", false, LikeReceivedNotification.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<BaseNotifications>) linker.requestBinding("members/com.evsavel.app.core.notifications.BaseNotifications", LikeReceivedNotification.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override public LikeReceivedNotification get() {
    LikeReceivedNotification result = new LikeReceivedNotification();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LikeReceivedNotification object) {
    supertype.injectMembers(object);
  }
}
