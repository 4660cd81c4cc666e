/*
 * Builds and field-injects ContestPagePresenter for Dagger 1. attach resolves one binding per
 * @Inject field plus BasePresenter's members binding, and getDependencies reports all five as
 * members-injection dependencies. get() calls the no-argument constructor and then injectMembers.
 * injectMembers assigns the four own fields before delegating inherited ones to the superclass
 * binding. attach must run before get or injectMembers, because the binding fields stay null until
 * it does.
 */
package com.evsavel.app.features.contest;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.contest.ContestClickTrack;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;

/**
 * A {@linkplain Binding binding} for {@link ContestPagePresenter}'s constructor
 * and injectable fields. Also resolves bindings required to initialize that instance.
 */
public final class ContestPagePresenter$$InjectAdapter extends Binding<ContestPagePresenter> {
  private Binding<UserAccountsRepository> userAccountsRepositoryBinding;
  private Binding<SharedPreferenceManager> sharedPreferenceManagerBinding;
  private Binding<Router> routerBinding;
  private Binding<Provider<ContestClickTrack>> contestClickTrackBinding;
  private Binding<BasePresenter> basePresenterBinding;

  public ContestPagePresenter$$InjectAdapter() {
    super("com.evsavel.app.features.contest.ContestPagePresenter", "members/com.evsavel.app.features.contest.ContestPagePresenter", false, ContestPagePresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    userAccountsRepositoryBinding = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", ContestPagePresenter.class, getClass().getClassLoader());
    sharedPreferenceManagerBinding = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", ContestPagePresenter.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", ContestPagePresenter.class, getClass().getClassLoader());
    // Keyed on javax.inject.Provider<ContestClickTrack> rather than on the tracker type. The
    // presenter therefore receives a provider and can ask it for a tracker at each click, instead
    // of holding a single instance from injection time.
    contestClickTrackBinding = (Binding<Provider<ContestClickTrack>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.contest.ContestClickTrack>", ContestPagePresenter.class, getClass().getClassLoader());
    // The members/ key with the extra flags mustHaveInjections=false and library=true requests
    // only BasePresenter's field injection, not its construction. The false also lets the link
    // succeed when the base class has no @Inject fields.
    basePresenterBinding = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", ContestPagePresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of the given {@code getBindings} and {@code
   * injectMembersBindings}. This method requires that both collections are <i>mutable</i>.
   */
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(userAccountsRepositoryBinding);
    injectMembersBindings.add(sharedPreferenceManagerBinding);
    injectMembersBindings.add(routerBinding);
    injectMembersBindings.add(contestClickTrackBinding);
    injectMembersBindings.add(basePresenterBinding);
  }

  @Override
  public ContestPagePresenter get() {
    ContestPagePresenter result = new ContestPagePresenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContestPagePresenter object) {
    object.userAccountsRepository = userAccountsRepositoryBinding.get();
    object.sharedPreferenceManager = sharedPreferenceManagerBinding.get();
    object.router = routerBinding.get();
    object.contestClickTrack = contestClickTrackBinding.get();
    // Inherited fields are injected last, through the BasePresenter members binding, since this
    // adapter only knows ContestPagePresenter's own fields.
    basePresenterBinding.injectMembers(object);
  }

}
