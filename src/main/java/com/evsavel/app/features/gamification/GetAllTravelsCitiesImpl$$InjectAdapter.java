/*
 * Builds GetAllTravelsCitiesImpl for the Dagger 1 graph. attach resolves five constructor
 * dependencies: a ThreadExecutor, the API and Realm gamification datasources,
 * UserAccountsRepository and AndroidResourcesUtils. get passes them to the constructor. No members
 * binding is requested, so the object gets no field injection after it is constructed.
 */
package com.evsavel.app.features.gamification;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.utils.AndroidResourcesUtils;
import dagger.internal.Binding;
import com.evsavel.app.datasources.gamification.GamificationApiDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.accounts.UserAccountsRepository;

public final class GetAllTravelsCitiesImpl$$InjectAdapter extends Binding<GetAllTravelsCitiesImpl> {
  /**
   * Each field caches the binding for one constructor parameter; they stay null until attach runs.
   */
  private Binding<ThreadExecutor> threadExecutorBinding;
  private Binding<GamificationApiDatasource> apiDatasourceBinding;
  private Binding<GamificationRealmDatasource> realmDatasourceBinding;
  private Binding<UserAccountsRepository> userAccountsBinding;
  private Binding<AndroidResourcesUtils> resourcesUtilsBinding;

  public GetAllTravelsCitiesImpl$$InjectAdapter() {
    super("com.evsavel.app.features.gamification.GetAllTravelsCitiesImpl", "members/com.evsavel.app.features.gamification.GetAllTravelsCitiesImpl", false, GetAllTravelsCitiesImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    // Every lookup names GetAllTravelsCitiesImpl as the requester, so a missing binding can be
    // traced back to this class.
    threadExecutorBinding = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetAllTravelsCitiesImpl.class, getClass().getClassLoader());
    apiDatasourceBinding = (Binding<GamificationApiDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationApiDatasource", GetAllTravelsCitiesImpl.class, getClass().getClassLoader());
    realmDatasourceBinding = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", GetAllTravelsCitiesImpl.class, getClass().getClassLoader());
    userAccountsBinding = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", GetAllTravelsCitiesImpl.class, getClass().getClassLoader());
    resourcesUtilsBinding = (Binding<AndroidResourcesUtils>) linker.requestBinding("com.evsavel.app.utils.AndroidResourcesUtils", GetAllTravelsCitiesImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reporting all five bindings lets the graph check that each type has a provider before any
    // instance is built.
    getBindings.add(threadExecutorBinding);
    getBindings.add(apiDatasourceBinding);
    getBindings.add(realmDatasourceBinding);
    getBindings.add(userAccountsBinding);
    getBindings.add(resourcesUtilsBinding);
  }

  @Override
  public GetAllTravelsCitiesImpl get() {
    // The arguments follow the constructor's parameter order; each call fetches fresh values, and
    // the adapter is not marked singleton, so every request yields a new object.
    return new GetAllTravelsCitiesImpl(threadExecutorBinding.get(), apiDatasourceBinding.get(), realmDatasourceBinding.get(), userAccountsBinding.get(), resourcesUtilsBinding.get());
  }

}
