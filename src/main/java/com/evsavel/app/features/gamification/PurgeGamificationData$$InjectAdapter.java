/*
 * Builds PurgeGamificationData for the Dagger 1 graph from a ThreadExecutor and the Realm
 * gamification datasource. attach resolves both bindings and get passes them to the constructor.
 * It is not a singleton and gets no field injection, so each request yields a new, fully
 * constructed object.
 */
package com.evsavel.app.features.gamification;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class PurgeGamificationData$$InjectAdapter extends Binding<PurgeGamificationData> {
  private Binding<ThreadExecutor> threadExecutorBinding;
  private Binding<GamificationRealmDatasource> realmDatasourceBinding;

  public PurgeGamificationData$$InjectAdapter() {
    super("com.evsavel.app.features.gamification.PurgeGamificationData", "members/com.evsavel.app.features.gamification.PurgeGamificationData", false, PurgeGamificationData.class);
  }

  @Override
  public void attach(Linker linker) {
    threadExecutorBinding = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", PurgeGamificationData.class, getClass().getClassLoader());
    // The Realm datasource key is the same one the other gamification use cases request.
    realmDatasourceBinding = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", PurgeGamificationData.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(threadExecutorBinding);
    // Both bindings are constructor dependencies, so both go into getBindings.
    getBindings.add(realmDatasourceBinding);
  }

  @Override
  public PurgeGamificationData get() {
    // The executor comes first and the datasource second, matching the constructor.
    return new PurgeGamificationData(threadExecutorBinding.get(), realmDatasourceBinding.get());
  }

}
