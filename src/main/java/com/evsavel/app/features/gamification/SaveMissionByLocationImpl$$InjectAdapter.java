/*
 * Builds SaveMissionByLocationImpl for the Dagger 1 graph. attach resolves four constructor
 * dependencies: a ThreadExecutor, a MainThread, and the API and Realm gamification datasources.
 * get passes them to the constructor in that order. No members injection follows construction.
 */
package com.evsavel.app.features.gamification;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.datasources.gamification.GamificationApiDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class SaveMissionByLocationImpl$$InjectAdapter extends Binding<SaveMissionByLocationImpl> {
  private Binding<ThreadExecutor> threadExecutorBinding;
  /**
   * Unlike GetGamificationFeatureParamsImpl, this class takes the executor before the main thread,
   * so the two bindings are resolved and passed in this order here.
   */
  private Binding<MainThread> mainThreadBinding;
  private Binding<GamificationApiDatasource> apiDatasourceBinding;
  private Binding<GamificationRealmDatasource> realmDatasourceBinding;

  public SaveMissionByLocationImpl$$InjectAdapter() {
    super("com.evsavel.app.features.gamification.SaveMissionByLocationImpl", "members/com.evsavel.app.features.gamification.SaveMissionByLocationImpl", false, SaveMissionByLocationImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    threadExecutorBinding = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", SaveMissionByLocationImpl.class, getClass().getClassLoader());
    mainThreadBinding = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", SaveMissionByLocationImpl.class, getClass().getClassLoader());
    apiDatasourceBinding = (Binding<GamificationApiDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationApiDatasource", SaveMissionByLocationImpl.class, getClass().getClassLoader());
    // Each lookup names SaveMissionByLocationImpl as the requester, so a missing binding can be
    // traced back to this class.
    realmDatasourceBinding = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", SaveMissionByLocationImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(threadExecutorBinding);
    getBindings.add(mainThreadBinding);
    getBindings.add(apiDatasourceBinding);
    // All four must resolve during validation, or this use case cannot be built.
    getBindings.add(realmDatasourceBinding);
  }

  @Override
  public SaveMissionByLocationImpl get() {
    // A new instance is built on each call because the adapter is not marked singleton.
    return new SaveMissionByLocationImpl(threadExecutorBinding.get(), mainThreadBinding.get(), apiDatasourceBinding.get(), realmDatasourceBinding.get());
  }

}
