/*
 * Provides GetAwards instances to the Dagger 1 graph by resolving the awards API and local
 * datasources plus the two executor types and handing them to the constructor. attach must run
 * before get: it fills the four binding fields, getDependencies exposes them for graph validation,
 * and get then reads one value from each. The members-injection set is left untouched because
 * GetAwards receives everything through its constructor.
 */
package com.evsavel.app.domain.awards;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.data.awards.api.AwardsApiDatasource;
import com.evsavel.app.data.awards.local.AwardsLocalDatasource;
import com.evsavel.app.domain.awards.GetAwards;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import dagger.internal.Binding;

/**
 * Dagger binding that builds {@link GetAwards} from its constructor dependencies.
 */
public final class GetAwards$$InjectAdapter extends Binding<GetAwards> {
  /**
   * Null until attach resolves it. The awards datasources are requested with the same keys the
   * CheckIfAwardsAreUnlocked adapter uses, so both use cases receive whatever the graph binds to
   * those types.
   */
  private Binding<AwardsApiDatasource> awardsApiDatasource;
  private Binding<AwardsLocalDatasource> awardsLocalDatasource;
  private Binding<ThreadExecutor> threadExecutor;
  private Binding<MainThread> mainThread;

  public GetAwards$$InjectAdapter() {
    // Not a singleton binding, so a separate GetAwards object is built on every get.
    super("com.evsavel.app.domain.awards.GetAwards", "members/com.evsavel.app.domain.awards.GetAwards", false, GetAwards.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    awardsApiDatasource = (Binding<AwardsApiDatasource>) linker.requestBinding("com.evsavel.app.data.awards.api.AwardsApiDatasource", GetAwards.class, getClass().getClassLoader());
    awardsLocalDatasource = (Binding<AwardsLocalDatasource>) linker.requestBinding("com.evsavel.app.data.awards.local.AwardsLocalDatasource", GetAwards.class, getClass().getClassLoader());
    threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetAwards.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetAwards.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve dependent bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(awardsApiDatasource);
    getBindings.add(awardsLocalDatasource);
    getBindings.add(threadExecutor);
    getBindings.add(mainThread);
  }

  /**
   * Creates a new instance from the linked dependencies.
   */
  @Override
  public GetAwards get() {
    GetAwards result = new GetAwards(awardsApiDatasource.get(), awardsLocalDatasource.get(), threadExecutor.get(), mainThread.get());
    return result;
  }
}
