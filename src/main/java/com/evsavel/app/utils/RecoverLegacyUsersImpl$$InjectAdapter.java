/*
 * Dagger binding that builds RecoverLegacyUsersImpl with its no-argument constructor and then
 * fills six fields by member injection. attach resolves each dependency through the Linker: the
 * Context under @Named("ApplicationContext") and the rest by class name. It must run before get or
 * injectMembers, since every provider field starts null. Because the constructor takes nothing,
 * getDependencies lists all six bindings as member-injection dependencies and adds nothing to
 * getBindings.
 */
package com.evsavel.app.utils;

import android.content.Context;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.accounts.SetRealUserInteractor;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.notifications.RegisterDeviceForNotifications;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class RecoverLegacyUsersImpl$$InjectAdapter extends Binding<RecoverLegacyUsersImpl> {
  /**
   * One provider per injected field of the target, each assigned in attach.
   */
  private Binding<Context> contextProvider;
  private Binding<SetRealUserInteractor> setRealUserInteractorProvider;
  private Binding<UserAccountsRepository> userAccountsRepositoryProvider;
  private Binding<RegisterDeviceForNotifications> registerDeviceProvider;
  private Binding<ThreadExecutor> executorProvider;
  private Binding<MainThread> mainThreadProvider;

  public RecoverLegacyUsersImpl$$InjectAdapter() {
    super("com.evsavel.app.utils.RecoverLegacyUsersImpl", "members/com.evsavel.app.utils.RecoverLegacyUsersImpl", false, com.evsavel.app.utils.RecoverLegacyUsersImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    // The application-wide Context is requested here, not an activity one.
    contextProvider = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", com.evsavel.app.utils.RecoverLegacyUsersImpl.class, getClass().getClassLoader());
    setRealUserInteractorProvider = (Binding<SetRealUserInteractor>) linker.requestBinding("com.evsavel.app.features.accounts.SetRealUserInteractor", com.evsavel.app.utils.RecoverLegacyUsersImpl.class, getClass().getClassLoader());
    userAccountsRepositoryProvider = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", com.evsavel.app.utils.RecoverLegacyUsersImpl.class, getClass().getClassLoader());
    registerDeviceProvider = (Binding<RegisterDeviceForNotifications>) linker.requestBinding("com.evsavel.app.features.notifications.RegisterDeviceForNotifications", com.evsavel.app.utils.RecoverLegacyUsersImpl.class, getClass().getClassLoader());
    executorProvider = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", com.evsavel.app.utils.RecoverLegacyUsersImpl.class, getClass().getClassLoader());
    mainThreadProvider = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", com.evsavel.app.utils.RecoverLegacyUsersImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    injectBindings.add(contextProvider);
    injectBindings.add(setRealUserInteractorProvider);
    injectBindings.add(userAccountsRepositoryProvider);
    injectBindings.add(registerDeviceProvider);
    injectBindings.add(executorProvider);
    injectBindings.add(mainThreadProvider);
  }

  @Override
  public RecoverLegacyUsersImpl get() {
    // Injection happens after construction, so the constructor itself cannot use any of these
    // fields.
    RecoverLegacyUsersImpl result = new RecoverLegacyUsersImpl();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RecoverLegacyUsersImpl object) {
    // Each provider's get is called once per injection, and its result is stored in the matching
    // field; whether that is a shared or a new instance depends on that provider's binding.
    object.context = contextProvider.get();
    object.setRealUserInteractor = setRealUserInteractorProvider.get();
    object.userAccountsRepository = userAccountsRepositoryProvider.get();
    object.registerDeviceForNotifications = registerDeviceProvider.get();
    object.executor = executorProvider.get();
    object.mainThread = mainThreadProvider.get();
  }
}
