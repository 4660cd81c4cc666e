/*
 * Dagger 1 binding for PictureCommentNotification, which has no injected fields of its own. get
 * constructs it with the no-argument constructor, and injectMembers hands the object to the
 * members binding of BaseNotifications, which fills the fields that class declares.
 */
package com.evsavel.app.core.notifications;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class PictureCommentNotification$$InjectAdapter extends Binding<PictureCommentNotification> {
  private Binding<BaseNotifications> supertype;

  public PictureCommentNotification$$InjectAdapter() {
    super("com.evsavel.app.core.notifications.PictureCommentNotification", "members/com.evsavel.app.core.notifications.PictureCommentNotification", false, PictureCommentNotification.class);
  }

  @Override
  public void attach(Linker linker) {
    // The members/ key asks only for field injection of the superclass, not for a
    // BaseNotifications instance. Without it this adapter would set nothing on the object.
    supertype = (Binding<BaseNotifications>) linker.requestBinding("members/com.evsavel.app.core.notifications.BaseNotifications", PictureCommentNotification.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public PictureCommentNotification get() {
    PictureCommentNotification result = new PictureCommentNotification();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PictureCommentNotification object) {
    supertype.injectMembers(object);
  }
}
