package com.evsavel.app.features.accounts;

import android.content.Context;

import com.evsavel.app.requests.datasources.UsersApiDatasource;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * A {@code Binding<UserAccountsRepository>} that creates instances of
 * {@code UserAccountsRepository} and injects their fields.
 */
public final class UserAccountsRepository$$InjectAdapter extends Binding<UserAccountsRepository> {
  private Binding<Context> contextAdapter;
  private Binding<SharedPreferenceManager> sharedPreferenceManagerAdapter;
  private Binding<UsersApiDatasource> usersApiDatasourceAdapter;

  /**
   * Creates a binding to {@code UserAccountsRepository} that can be injected.
   * Dependency linkage is completed by calling {@code attach}.
   */
  public UserAccountsRepository$$InjectAdapter() {
    // The first key names the binding that provides instances. The "members/" key names the
    // binding that injects fields into an existing instance.
    super("com.evsavel.app.features.accounts.UserAccountsRepository", "members/com.evsavel.app.features.accounts.UserAccountsRepository", false, UserAccountsRepository.class);
  }

  /**
   * Requests from the linker the bindings of the injected fields.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The key must include the same @Named value as the field. A different name would look up a
    // different Context binding.
    contextAdapter = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", UserAccountsRepository.class, getClass().getClassLoader());
    sharedPreferenceManagerAdapter = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", UserAccountsRepository.class, getClass().getClassLoader());
    usersApiDatasourceAdapter = (Binding<UsersApiDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.UsersApiDatasource", UserAccountsRepository.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings used for field injection to the members injection set.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are field dependencies, so they go in the members set. getBindings stays empty
    // because the constructor takes no arguments.
    injectMembersBindings.add(contextAdapter);
    injectMembersBindings.add(sharedPreferenceManagerAdapter);
    injectMembersBindings.add(usersApiDatasourceAdapter);
  }

  /**
   * Returns a new instance with its fields injected.
   */
  @Override public UserAccountsRepository get() {
    // The constructor runs while every injected field is still null. Fields are usable only after
    // injectMembers.
    UserAccountsRepository result = new UserAccountsRepository();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given instance.
   */
  @Override public void injectMembers(UserAccountsRepository object) {
    // attach must already have run, or these adapters are null.
    object.context = contextAdapter.get();
    object.sharedPreferenceManager = sharedPreferenceManagerAdapter.get();
    object.usersApiDatasource = usersApiDatasourceAdapter.get();
  }
}
