/*
 * Supplies RegisterDeviceForNotificationsImpl by field injection. attach resolves four bindings,
 * including the Named ApplicationContext. get creates the object with its empty constructor, and
 * injectMembers then assigns each field from its binding, so attach must have run before either of
 * them.
 */
package com.evsavel.app.features.notifications;

import android.content.Context;

import com.evsavel.app.requests.datasources.UsersApiDatasource;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.base.executor.ThreadExecutor;

public final class RegisterDeviceForNotificationsImpl$$InjectAdapter extends Binding<RegisterDeviceForNotificationsImpl> {
  private Binding<ThreadExecutor> executor;
  private Binding<Context> context;
  private Binding<UsersApiDatasource> usersApiDatasource;
  private Binding<SharedPreferenceManager> preferencesManager;

  public RegisterDeviceForNotificationsImpl$$InjectAdapter() {
    // The false flag means no shared instance is kept, and get builds a fresh object each time;
    // this matters because each instance keeps its own userId and callback from register.
    super("com.evsavel.app.features.notifications.RegisterDeviceForNotificationsImpl", "members/com.evsavel.app.features.notifications.RegisterDeviceForNotificationsImpl", false, RegisterDeviceForNotificationsImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    // These lookups run in a different order from the field declarations, which has no effect
    // because each binding is stored in its own field.
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", RegisterDeviceForNotificationsImpl.class, getClass().getClassLoader());
    usersApiDatasource = (Binding<UsersApiDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.UsersApiDatasource", RegisterDeviceForNotificationsImpl.class, getClass().getClassLoader());
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", RegisterDeviceForNotificationsImpl.class, getClass().getClassLoader());
    preferencesManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", RegisterDeviceForNotificationsImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are members-injection dependencies because they are assigned to fields rather than
    // passed to the constructor.
    injectMembersBindings.add(context);
    injectMembersBindings.add(usersApiDatasource);
    injectMembersBindings.add(executor);
    injectMembersBindings.add(preferencesManager);
  }

  @Override
  public RegisterDeviceForNotificationsImpl get() {
    RegisterDeviceForNotificationsImpl result = new RegisterDeviceForNotificationsImpl();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RegisterDeviceForNotificationsImpl object) {
    // The target's fields have package access, which lets this adapter in the same package assign
    // them directly.
    object.context = context.get();
    object.usersApiDatasource = usersApiDatasource.get();
    object.executor = executor.get();
    object.preferencesManager = preferencesManager.get();
  }
}
