/*
 * Dagger 1 binding that creates ContestSuccessPresenter and fills its injected fields. attach
 * resolves, through the Linker, the interactor, the accounts repository, the router and
 * BasePresenter's members binding. getDependencies reports all four as members-injection
 * dependencies, and get builds the presenter with its no-arg constructor before calling
 * injectMembers. attach must run before get or injectMembers, because both read the bindings it
 * sets.
 */
package com.evsavel.app.features.contest;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.contest.interactors.GetSuccessContestInfo;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class ContestSuccessPresenter$$InjectAdapter extends Binding<ContestSuccessPresenter> {
  private Binding<GetSuccessContestInfo> successInfoAdapter;
  private Binding<UserAccountsRepository> repositoryAdapter;
  private Binding<Router> routerAdapter;
  private Binding<BasePresenter> basePresenterAdapter;

  public ContestSuccessPresenter$$InjectAdapter() {
    // The first key is the provision key and the second the members key; false marks the binding
    // as unscoped, so each get returns a new presenter.
    super("com.evsavel.app.features.contest.ContestSuccessPresenter", "members/com.evsavel.app.features.contest.ContestSuccessPresenter", false, ContestSuccessPresenter.class);
  }

  @Override public void attach(Linker linker) {
    successInfoAdapter = (Binding<GetSuccessContestInfo>) linker.requestBinding("com.evsavel.app.core.contest.interactors.GetSuccessContestInfo", ContestSuccessPresenter.class, getClass().getClassLoader());
    repositoryAdapter = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", ContestSuccessPresenter.class, getClass().getClassLoader());
    routerAdapter = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", ContestSuccessPresenter.class, getClass().getClassLoader());
    // The members/ key asks for BasePresenter's field injector rather than a provider; the
    // trailing false lets BasePresenter have no injectable members, and true marks the request as
    // library.
    basePresenterAdapter = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", ContestSuccessPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(successInfoAdapter);
    injectMembersBindings.add(repositoryAdapter);
    injectMembersBindings.add(routerAdapter);
    injectMembersBindings.add(basePresenterAdapter);
  }

  @Override public ContestSuccessPresenter get() {
    ContestSuccessPresenter result = new ContestSuccessPresenter();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ContestSuccessPresenter object) {
    object.getSuccessContestInfo = successInfoAdapter.get();
    object.userAccountsRepository = repositoryAdapter.get();
    object.router = routerAdapter.get();
    // Superclass fields are injected after this class's own three.
    basePresenterAdapter.injectMembers(object);
  }
}
