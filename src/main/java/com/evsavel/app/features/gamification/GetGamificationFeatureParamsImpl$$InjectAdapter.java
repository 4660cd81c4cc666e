/*
 * Builds GetGamificationFeatureParamsImpl for the Dagger 1 graph from a MainThread, a
 * ThreadExecutor and the GamificationRepository. attach resolves the three bindings and get passes
 * them to the constructor in that order. No field injection follows construction.
 */
package com.evsavel.app.features.gamification;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.gamification.GamificationRepository;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class GetGamificationFeatureParamsImpl$$InjectAdapter extends Binding<GetGamificationFeatureParamsImpl> {
  private Binding<MainThread> mainThreadBinding;
  private Binding<ThreadExecutor> threadExecutorBinding;
  private Binding<GamificationRepository> repositoryBinding;

  public GetGamificationFeatureParamsImpl$$InjectAdapter() {
    super("com.evsavel.app.features.gamification.GetGamificationFeatureParamsImpl", "members/com.evsavel.app.features.gamification.GetGamificationFeatureParamsImpl", false, GetGamificationFeatureParamsImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    mainThreadBinding = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetGamificationFeatureParamsImpl.class, getClass().getClassLoader());
    threadExecutorBinding = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetGamificationFeatureParamsImpl.class, getClass().getClassLoader());
    // This key must match the provide key that the GamificationRepository adapter registers, so
    // each get here builds a new repository through that adapter.
    repositoryBinding = (Binding<GamificationRepository>) linker.requestBinding("com.evsavel.app.features.gamification.GamificationRepository", GetGamificationFeatureParamsImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mainThreadBinding);
    getBindings.add(threadExecutorBinding);
    // Listing the repository here also makes the graph validate the repository's own datasource
    // dependencies.
    getBindings.add(repositoryBinding);
  }

  @Override
  public GetGamificationFeatureParamsImpl get() {
    // The order is main thread, executor, then repository, matching the constructor.
    return new GetGamificationFeatureParamsImpl(mainThreadBinding.get(), threadExecutorBinding.get(), repositoryBinding.get());
  }

}
