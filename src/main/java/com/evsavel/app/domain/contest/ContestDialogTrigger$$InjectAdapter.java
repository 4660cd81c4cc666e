/*
 * Builds ContestDialogTrigger objects for a Dagger object graph from four other bindings, each
 * looked up by a string key. The linker calls attach first to resolve the contest local store, the
 * gamification store, the contest-info use case and the router. getDependencies then reports those
 * four for graph checking, and get or provide constructs the trigger from their current values.
 */
package com.evsavel.app.domain.contest;

import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.domain.contest.ContestDialogTrigger;
import com.evsavel.app.data.contest.local.ContestLocalDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;
import dagger.internal.Binding;

public final class ContestDialogTrigger$$InjectAdapter extends Binding {
  private Binding<ContestLocalDatasource> contestLocalDatasource;
  private Binding<GamificationRealmDatasource> gamificationDatasource;
  private Binding<GetContestInfo> getContestInfo;
  private Binding<Router> router;

  public ContestDialogTrigger$$InjectAdapter() {
    // The first key is used for provisioning and the second for members injection. Passing false
    // leaves the binding unscoped, and the last argument names the class that requires it.
    super("com.evsavel.app.domain.contest.ContestDialogTrigger", "members/com.evsavel.app.domain.contest.ContestDialogTrigger", false, ContestDialogTrigger.class);
  }

  @Override
  public void attach(Linker linker) {
    contestLocalDatasource = (Binding<ContestLocalDatasource>) linker.requestBinding("com.evsavel.app.data.contest.local.ContestLocalDatasource", ContestDialogTrigger.class, getClass().getClassLoader());
    gamificationDatasource = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", ContestDialogTrigger.class, getClass().getClassLoader());
    getContestInfo = (Binding<GetContestInfo>) linker.requestBinding("com.evsavel.app.domain.contest.use_cases.GetContestInfo", ContestDialogTrigger.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", ContestDialogTrigger.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set injectedBindings, Set nonInjectableBindings) {
    injectedBindings.add(contestLocalDatasource);
    injectedBindings.add(gamificationDatasource);
    injectedBindings.add(getContestInfo);
    injectedBindings.add(router);
  }

  @Override
  public Object get() {
    return provide();
  }

  public ContestDialogTrigger provide() {
    // Arguments follow the constructor's parameter order. The four fields stay null until attach
    // has run, so calling this earlier throws NullPointerException.
    return new ContestDialogTrigger(contestLocalDatasource.get(), gamificationDatasource.get(), getContestInfo.get(), router.get());
  }

}
