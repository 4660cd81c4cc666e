/*
 * Wires the GetContestInfo use case into the object graph from six dependencies: the contest API
 * and local stores, the gamification store, a thread executor, the main-thread handle and the
 * contest-info mapper. attach resolves each one by its class-name key, getDependencies lists all
 * six so the graph can be validated, and provide calls the constructor with their values. Because
 * the mapper key names ContestInfoMapper, that mapper's own binding, including its qualified
 * Context requirement, must also resolve before this one can link.
 */
package com.evsavel.app.domain.contest.use_cases;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.data.contest.api.ContestApiDatasource;
import com.evsavel.app.domain.contest.mapper.ContestInfoMapper;
import com.evsavel.app.data.contest.local.ContestLocalDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import dagger.internal.Binding;

public final class GetContestInfo$$InjectAdapter extends Binding {
  private Binding<ContestApiDatasource> contestApiDatasource;
  private Binding<ContestLocalDatasource> contestLocalDatasource;
  private Binding<GamificationRealmDatasource> gamificationDatasource;
  private Binding<ThreadExecutor> threadExecutor;
  private Binding<MainThread> mainThread;
  private Binding<ContestInfoMapper> contestInfoMapper;

  public GetContestInfo$$InjectAdapter() {
    super("com.evsavel.app.domain.contest.use_cases.GetContestInfo", "members/com.evsavel.app.domain.contest.use_cases.GetContestInfo", false, GetContestInfo.class);
  }

  @Override
  public void attach(Linker linker) {
    contestApiDatasource = (Binding<ContestApiDatasource>) linker.requestBinding("com.evsavel.app.data.contest.api.ContestApiDatasource", GetContestInfo.class, getClass().getClassLoader());
    contestLocalDatasource = (Binding<ContestLocalDatasource>) linker.requestBinding("com.evsavel.app.data.contest.local.ContestLocalDatasource", GetContestInfo.class, getClass().getClassLoader());
    gamificationDatasource = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", GetContestInfo.class, getClass().getClassLoader());
    threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetContestInfo.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetContestInfo.class, getClass().getClassLoader());
    contestInfoMapper = (Binding<ContestInfoMapper>) linker.requestBinding("com.evsavel.app.domain.contest.mapper.ContestInfoMapper", GetContestInfo.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set injectedBindings, Set nonInjectableBindings) {
    // Every field attached above must be added here; leaving one out hides it from graph
    // validation.
    injectedBindings.add(contestApiDatasource);
    injectedBindings.add(contestLocalDatasource);
    injectedBindings.add(gamificationDatasource);
    injectedBindings.add(threadExecutor);
    injectedBindings.add(mainThread);
    injectedBindings.add(contestInfoMapper);
  }

  @Override
  public Object get() {
    return provide();
  }

  public GetContestInfo provide() {
    // The bindings are read when construction happens, so each new GetContestInfo receives
    // whatever instances they hand out at that moment. The six arguments must track the
    // constructor signature position by position.
    return new GetContestInfo(contestApiDatasource.get(), contestLocalDatasource.get(), gamificationDatasource.get(), threadExecutor.get(), mainThread.get(), contestInfoMapper.get());
  }

}
