/*
 * Supplies UnregisterDeviceForNotificationsImpl by field injection of five dependencies. The
 * linker calls attach to resolve each binding by key, then getDependencies, which reports all five
 * as needed only for member injection. get builds the object with its empty constructor and fills
 * the fields through injectMembers.
 */
package com.evsavel.app.features.notifications;

import android.content.Context;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.datasources.UsersApiDatasource;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.base.executor.ThreadExecutor;

public final class UnregisterDeviceForNotificationsImpl$$InjectAdapter extends Binding<UnregisterDeviceForNotificationsImpl> {
  private Binding<UsersApiDatasource> usersApiDatasource;
  private Binding<Context> context;
  private Binding<ThreadExecutor> executor;
  private Binding<SharedPreferenceManager> preferencesManager;
  private Binding<UserAccountsRepository> userAccountsRepository;

  public UnregisterDeviceForNotificationsImpl$$InjectAdapter() {
    // The provide key and the members key both name this class; false means no single shared
    // instance is kept, so get builds a new one on each call.
    super("com.evsavel.app.features.notifications.UnregisterDeviceForNotificationsImpl", "members/com.evsavel.app.features.notifications.UnregisterDeviceForNotificationsImpl", false, UnregisterDeviceForNotificationsImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    usersApiDatasource = (Binding<UsersApiDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.UsersApiDatasource", UnregisterDeviceForNotificationsImpl.class, getClass().getClassLoader());
    // Only the Context lookup carries the Named ApplicationContext qualifier, matching the
    // annotation on the target's context field.
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", UnregisterDeviceForNotificationsImpl.class, getClass().getClassLoader());
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", UnregisterDeviceForNotificationsImpl.class, getClass().getClassLoader());
    preferencesManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", UnregisterDeviceForNotificationsImpl.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", UnregisterDeviceForNotificationsImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These go into the members set because injectMembers consumes them, not the constructor.
    injectMembersBindings.add(usersApiDatasource);
    injectMembersBindings.add(context);
    injectMembersBindings.add(executor);
    injectMembersBindings.add(preferencesManager);
    injectMembersBindings.add(userAccountsRepository);
  }

  @Override
  public UnregisterDeviceForNotificationsImpl get() {
    UnregisterDeviceForNotificationsImpl result = new UnregisterDeviceForNotificationsImpl();
    // Injection follows construction, so the fields stay null until this call returns.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UnregisterDeviceForNotificationsImpl object) {
    // Each field is read from its binding at injection time, so a new target gets whatever those
    // bindings supply at that moment.
    object.usersApiDatasource = usersApiDatasource.get();
    object.context = context.get();
    object.executor = executor.get();
    object.preferencesManager = preferencesManager.get();
    object.userAccountsRepository = userAccountsRepository.get();
  }
}
