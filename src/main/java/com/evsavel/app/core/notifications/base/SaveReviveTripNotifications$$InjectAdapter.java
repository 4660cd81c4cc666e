/*
 * Dagger 1 binding that builds SaveReviveTripNotifications and injects its three fields. attach()
 * must run before get() or injectMembers(), because that is where the Linker supplies the bindings
 * those methods read. get() calls the no-argument constructor, then injectMembers(), which assigns
 * the application Context, the SaveNotification Provider and the NotificationDateGenerator.
 */
package com.evsavel.app.core.notifications.base;

import android.content.Context;

import com.evsavel.app.core.notifications.interactors.SaveNotification;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link unnamed.Binding} injector for {@link com.evsavel.app.core.notifications.base.SaveReviveTripNotifications}.
 * @see com.evsavel.app.core.notifications.base.SaveReviveTripNotifications
 */
public final class SaveReviveTripNotifications$$InjectAdapter extends Binding<SaveReviveTripNotifications> {
  private Binding<Context> context;
  private Binding<Provider<SaveNotification>> saveNotification;
  private Binding<NotificationDateGenerator> notificationDateGenerator;

  public SaveReviveTripNotifications$$InjectAdapter() {
    // false marks the binding as non-singleton, so every get() returns a newly built object.
    super("com.evsavel.app.core.notifications.base.SaveReviveTripNotifications", "members/com.evsavel.app.core.notifications.base.SaveReviveTripNotifications", false,  SaveReviveTripNotifications.class);
  }

  @Override
  public void attach(Linker linker) {
    // Matches only a Context bound under the Named ApplicationContext qualifier, mirroring the
    // field's annotation.
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context",  SaveReviveTripNotifications.class, getClass().getClassLoader());
    // A Provider is injected so that a SaveNotification can be fetched for each save.
    saveNotification = (Binding<Provider<SaveNotification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.interactors.SaveNotification>",  SaveReviveTripNotifications.class, getClass().getClassLoader());
    notificationDateGenerator = (Binding<NotificationDateGenerator>) linker.requestBinding("com.evsavel.app.core.notifications.base.NotificationDateGenerator",  SaveReviveTripNotifications.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go to injectMembersBindings because none is a constructor argument.
    injectMembersBindings.add(context);
    injectMembersBindings.add(saveNotification);
    injectMembersBindings.add(notificationDateGenerator);
  }

  @Override
  public SaveReviveTripNotifications get() {
    SaveReviveTripNotifications result = new SaveReviveTripNotifications();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SaveReviveTripNotifications object) {
    object.context = context.get();
    object.saveNotification = saveNotification.get();
    object.notificationDateGenerator = notificationDateGenerator.get();
  }
}
