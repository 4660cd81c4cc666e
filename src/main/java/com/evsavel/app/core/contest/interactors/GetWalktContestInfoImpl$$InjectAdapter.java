/*
 * Dagger binding for GetWalktContestInfoImpl. attach resolves the ThreadExecutor, MainThread and
 * ContestRepository bindings. After that, get builds an instance with the no-argument constructor
 * and injectMembers copies the three dependency values into its fields. attach must run first,
 * since get and injectMembers both use the adapter fields it fills.
 */
package com.evsavel.app.core.contest.interactors;

import com.evsavel.app.core.contest.ContestRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

/**
 * A {@code Binding<GetWalktContestInfoImpl>} implementation which creates
 * GetWalktContestInfoImpl and injects its members.
 */
public final class GetWalktContestInfoImpl$$InjectAdapter extends Binding<GetWalktContestInfoImpl> {
  private Binding<ThreadExecutor> executor;
  private Binding<MainThread> mainThread;
  private Binding<ContestRepository> contestRepository;

  public GetWalktContestInfoImpl$$InjectAdapter() {
    // false marks the binding as not a singleton, so each get returns a new interactor with its
    // own listener slot.
    super("com.evsavel.app.core.contest.interactors.GetWalktContestInfoImpl", "members/com.evsavel.app.core.contest.interactors.GetWalktContestInfoImpl", false, GetWalktContestInfoImpl.class);
      }

  @Override public void attach(Linker linker) {
    // All three keys are unqualified class names, so any plain binding of these types satisfies
    // them.
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetWalktContestInfoImpl.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetWalktContestInfoImpl.class, getClass().getClassLoader());
    contestRepository = (Binding<ContestRepository>) linker.requestBinding("com.evsavel.app.core.contest.ContestRepository", GetWalktContestInfoImpl.class, getClass().getClassLoader());
  }

  /**
   * All three dependencies are member-injection dependencies; getBindings stays empty because the
   * constructor takes no arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(executor);
    injectMembersBindings.add(mainThread);
    injectMembersBindings.add(contestRepository);
  }

  @Override public GetWalktContestInfoImpl get() {
    GetWalktContestInfoImpl result = new GetWalktContestInfoImpl();
    injectMembers(result);
    return result;
  }

  /**
   * Each dependency binding is read here, so every call can receive whatever instances those
   * bindings provide at that moment.
   */
  @Override public void injectMembers(GetWalktContestInfoImpl object) {
    object.executor = executor.get();
    object.mainThread = mainThread.get();
    object.contestRepository = contestRepository.get();
  }

}
