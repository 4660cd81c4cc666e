/*
 * Dagger binding that builds LoginWithFacebookInteractorImpl through its no-argument constructor
 * and then fills its eight injected fields. attach must run first, because it looks up one binding
 * per field by key, and get and injectMembers read from those bindings, which stay null until
 * then. getDependencies reports them all as members-injection dependencies and none as constructor
 * dependencies, since the constructor takes no arguments.
 */
package com.evsavel.app.features.accounts.facebook.interactors;

import android.content.Context;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.Lazy;
import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.discover.interactors.GetRecommendations;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.features.notifications.RegisterDeviceForNotifications;
import com.evsavel.app.features.accounts.SetRealUserInteractor;
import com.evsavel.app.base.executor.ThreadExecutor;

/**
 * A {@code Binding<LoginWithFacebookInteractorImpl>} that creates instances of
 * {@code LoginWithFacebookInteractorImpl} and injects their fields.
 */
public final class LoginWithFacebookInteractorImpl$$InjectAdapter extends Binding<LoginWithFacebookInteractorImpl> {
  private Binding<SharedPreferenceManager> sharedPreferenceManagerAdapter;
  private Binding<UserAccountsRepository> userAccountsRepositoryAdapter;
  private Binding<RegisterDeviceForNotifications> registerDeviceAdapter;
  private Binding<ThreadExecutor> executorAdapter;
  private Binding<MainThread> mainThreadAdapter;
  private Binding<Context> contextAdapter;
  private Binding<SetRealUserInteractor> setRealUserInteractorAdapter;
  /**
   * Holds a binding for Lazy of GetRecommendations, not for GetRecommendations itself, so the
   * interactor receives a wrapper instead of a built object.
   */
  private Binding<Lazy<GetRecommendations>> getRecommendationsAdapter;

  /**
   * Creates a binding to {@code LoginWithFacebookInteractorImpl} that can be injected.
   * Dependency linkage is completed by calling {@code attach}.
   */
  public LoginWithFacebookInteractorImpl$$InjectAdapter() {
    // The first key is the provider key for the class and the second is its members-injection key.
    // false marks the binding as not a singleton, so each get builds a new instance.
    super("com.evsavel.app.features.accounts.facebook.interactors.LoginWithFacebookInteractorImpl", "members/com.evsavel.app.features.accounts.facebook.interactors.LoginWithFacebookInteractorImpl", false, LoginWithFacebookInteractorImpl.class);
  }

  /**
   * Requests from the linker the bindings of the injected fields.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each key is the fully qualified type name, prefixed by the qualifier annotation when the
    // field has one. The interactor class is passed as the requester, and this adapter's class
    // loader is used to load the bound types.
    sharedPreferenceManagerAdapter = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", LoginWithFacebookInteractorImpl.class, getClass().getClassLoader());
    userAccountsRepositoryAdapter = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", LoginWithFacebookInteractorImpl.class, getClass().getClassLoader());
    registerDeviceAdapter = (Binding<RegisterDeviceForNotifications>) linker.requestBinding("com.evsavel.app.features.notifications.RegisterDeviceForNotifications", LoginWithFacebookInteractorImpl.class, getClass().getClassLoader());
    executorAdapter = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", LoginWithFacebookInteractorImpl.class, getClass().getClassLoader());
    mainThreadAdapter = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", LoginWithFacebookInteractorImpl.class, getClass().getClassLoader());
    // Uses the ActivityContext-qualified key, not the ApplicationContext one that
    // UserAccountsRepository uses; the interactor later casts this Context to Activity to start
    // the login.
    contextAdapter = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ActivityContext)/android.content.Context", LoginWithFacebookInteractorImpl.class, getClass().getClassLoader());
    setRealUserInteractorAdapter = (Binding<SetRealUserInteractor>) linker.requestBinding("com.evsavel.app.features.accounts.SetRealUserInteractor", LoginWithFacebookInteractorImpl.class, getClass().getClassLoader());
    // The key names the Lazy type, so the linker supplies a binding that yields the wrapper.
    getRecommendationsAdapter = (Binding<Lazy<GetRecommendations>>) linker.requestBinding("dagger.Lazy<com.evsavel.app.features.discover.interactors.GetRecommendations>", LoginWithFacebookInteractorImpl.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings used for field injection to the members injection set.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings is left untouched because the constructor has no parameters that need bindings.
    injectMembersBindings.add(sharedPreferenceManagerAdapter);
    injectMembersBindings.add(userAccountsRepositoryAdapter);
    injectMembersBindings.add(registerDeviceAdapter);
    injectMembersBindings.add(executorAdapter);
    injectMembersBindings.add(mainThreadAdapter);
    injectMembersBindings.add(contextAdapter);
    injectMembersBindings.add(setRealUserInteractorAdapter);
    injectMembersBindings.add(getRecommendationsAdapter);
  }

  /**
   * Returns a new instance with its fields injected.
   */
  @Override public LoginWithFacebookInteractorImpl get() {
    // Right after construction every injected field is unset; injectMembers fills them before the
    // instance is returned.
    LoginWithFacebookInteractorImpl result = new LoginWithFacebookInteractorImpl();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given instance.
   */
  @Override public void injectMembers(LoginWithFacebookInteractorImpl object) {
    // Each field receives whatever its binding's get returns. Whether instances share a dependency
    // depends on how that dependency is bound, not on this method.
    object.sharedPreferenceManager = sharedPreferenceManagerAdapter.get();
    object.userAccountsRepository = userAccountsRepositoryAdapter.get();
    object.registerDeviceForNotifications = registerDeviceAdapter.get();
    object.executor = executorAdapter.get();
    object.mainThread = mainThreadAdapter.get();
    object.context = contextAdapter.get();
    object.setRealUserInteractor = setRealUserInteractorAdapter.get();
    // Stores the Lazy wrapper itself; GetRecommendations is resolved only when the interactor
    // calls get on it.
    object.getRecommendations = getRecommendationsAdapter.get();
  }
}
