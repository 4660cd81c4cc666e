/*
 * Creates and field-injects ContestPresenter for Dagger 1. attach looks up bindings for
 * GetWalktContestInfo, two tracker Providers and BasePresenter's members, and getDependencies
 * reports them as members-injection dependencies. get() builds the presenter with its no-argument
 * constructor and hands it to injectMembers. injectMembers sets the three own fields, then lets
 * the BasePresenter binding fill the inherited ones. All of this must follow attach, or the
 * binding fields are still null.
 */
package com.evsavel.app.features.contest;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.contest.interactors.GetWalktContestInfo;
import com.evsavel.app.core.tracking.events.contest.ContestClickCloseTrack;
import com.evsavel.app.core.tracking.events.contest.ContestShowTrack;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;

/**
 * A {@linkplain Binding binding} for {@link ContestPresenter}'s constructor
 * and injectable fields. Also resolves bindings required to initialize that instance.
 */
public final class ContestPresenter$$InjectAdapter extends Binding<ContestPresenter> {
  private Binding<GetWalktContestInfo> getWalktContestInfoBinding;
  private Binding<Provider<ContestShowTrack>> contestShowTrackBinding;
  private Binding<Provider<ContestClickCloseTrack>> contestClickCloseTrackBinding;
  private Binding<BasePresenter> basePresenterBinding;

  public ContestPresenter$$InjectAdapter() {
    super("com.evsavel.app.features.contest.ContestPresenter", "members/com.evsavel.app.features.contest.ContestPresenter", false, ContestPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Requested by the interface key. In the contest activity graph, ContestActivityModule
    // satisfies this key by returning the GetWalktContestInfoImpl instance.
    getWalktContestInfoBinding = (Binding<GetWalktContestInfo>) linker.requestBinding("com.evsavel.app.core.contest.interactors.GetWalktContestInfo", ContestPresenter.class, getClass().getClassLoader());
    // Provider keys let the presenter draw a tracker each time it records an event, rather than
    // keeping one fixed instance.
    contestShowTrackBinding = (Binding<Provider<ContestShowTrack>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.contest.ContestShowTrack>", ContestPresenter.class, getClass().getClassLoader());
    contestClickCloseTrackBinding = (Binding<Provider<ContestClickCloseTrack>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.contest.ContestClickCloseTrack>", ContestPresenter.class, getClass().getClassLoader());
    // The members/ key with mustHaveInjections=false and library=true injects only BasePresenter's
    // fields, and still links if the base class has no @Inject fields.
    basePresenterBinding = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", ContestPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of the given {@code getBindings} and {@code
   * injectMembersBindings}. This method requires that both collections are <i>mutable</i>.
   */
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(getWalktContestInfoBinding);
    injectMembersBindings.add(contestShowTrackBinding);
    injectMembersBindings.add(contestClickCloseTrackBinding);
    injectMembersBindings.add(basePresenterBinding);
  }

  @Override
  public ContestPresenter get() {
    ContestPresenter result = new ContestPresenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContestPresenter object) {
    object.getWalktContestInfo = getWalktContestInfoBinding.get();
    object.contestShowTrack = contestShowTrackBinding.get();
    object.contestClickCloseTrack = contestClickCloseTrackBinding.get();
    basePresenterBinding.injectMembers(object);
  }

}
