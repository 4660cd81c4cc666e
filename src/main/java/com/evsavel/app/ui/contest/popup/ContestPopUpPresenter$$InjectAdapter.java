/*
 * Lets Dagger 1 build a ContestPopUpPresenter through its @Inject constructor and then fill the
 * fields declared on BasePresenter. attach resolves the five constructor dependencies and the
 * BasePresenter members binding. get constructs the presenter and then calls injectMembers, which
 * hands the object to that supertype binding. The graph uses this binding for the members/ key and
 * for the provided key whenever no explicit module binding takes precedence.
 */
package com.evsavel.app.ui.contest.popup;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.contest.ContestClickCloseTrack;
import com.evsavel.app.core.tracking.events.contest.ContestClickTrack;
import com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;

/**
 * A {@code javax.inject.Provider}-binding for {@link ContestPopUpPresenter} that
 * knows how to inject its members.
 */
public final class ContestPopUpPresenter$$InjectAdapter extends Binding<ContestPopUpPresenter> {
  private Binding<GetContestInfo> getContestInfo;
  private Binding<ContestClickCloseTrack> contestClickCloseTrack;
  private Binding<ContestClickTrack> contestClickTrack;
  private Binding<AddExperiencesToMissionButtonClickTrackEvent> addExperiencesToMissionButtonClickTrackEvent;
  private Binding<Router> router;
  private Binding<BasePresenter> supertype;

  public ContestPopUpPresenter$$InjectAdapter() {
    // The arguments are the provided key, the members key, singleton false, and the class that
    // requires the binding.
    super("com.evsavel.app.ui.contest.popup.ContestPopUpPresenter", "members/com.evsavel.app.ui.contest.popup.ContestPopUpPresenter", false, ContestPopUpPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override 
  public void attach(Linker linker) {
    getContestInfo = (Binding<GetContestInfo>) linker.requestBinding("com.evsavel.app.domain.contest.use_cases.GetContestInfo", ContestPopUpPresenter.class, getClass().getClassLoader());
    contestClickCloseTrack = (Binding<ContestClickCloseTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.contest.ContestClickCloseTrack", ContestPopUpPresenter.class, getClass().getClassLoader());
    contestClickTrack = (Binding<ContestClickTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.contest.ContestClickTrack", ContestPopUpPresenter.class, getClass().getClassLoader());
    addExperiencesToMissionButtonClickTrackEvent = (Binding<AddExperiencesToMissionButtonClickTrackEvent>) linker.requestBinding("com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent", ContestPopUpPresenter.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", ContestPopUpPresenter.class, getClass().getClassLoader());
    // The two trailing flags are mustHaveInjections false and library true. They let BasePresenter
    // be used even if it declares no injectable fields, and keep it from being reported as unused.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", ContestPopUpPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather the dependencies of this binding.
   */
  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings, because get calls their get.
    getBindings.add(getContestInfo);
    getBindings.add(contestClickCloseTrack);
    getBindings.add(contestClickTrack);
    getBindings.add(addExperiencesToMissionButtonClickTrackEvent);
    getBindings.add(router);
    // The supertype goes into the members set because it is only used to inject fields into an
    // existing object, never to create one.
    injectMembersBindings.add(supertype);
  }

  @Override 
  public ContestPopUpPresenter get() {
    // Construction has to come first, since base-class fields can only be injected into an object
    // that already exists.
    ContestPopUpPresenter result = new ContestPopUpPresenter(getContestInfo.get(), contestClickCloseTrack.get(), contestClickTrack.get(), addExperiencesToMissionButtonClickTrackEvent.get(), router.get());
    injectMembers(result);
    return result;
  }

  @Override 
  public void injectMembers(ContestPopUpPresenter object) {
    // All members injection is delegated to BasePresenter's binding; ContestPopUpPresenter itself
    // has no @Inject fields, only its @Inject constructor.
    supertype.injectMembers(object);
  }

}
