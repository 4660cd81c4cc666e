/*
 * Builds GamificationProgressPresenter instances for the Dagger 1 graph. attach looks up one
 * binding per constructor parameter, plus a members binding for BasePresenter. getDependencies
 * reports these so the graph can validate them. get then builds the presenter with the resolved
 * values and hands it to injectMembers, which fills the fields declared by BasePresenter. attach
 * must run before get or injectMembers, since both read the fields that attach sets.
 */
package com.evsavel.app.features.gamification;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent;
import com.evsavel.app.core.tracking.events.gamification.GamificationProgressPageView;
import com.evsavel.app.core.tracking.events.gamification.MyChallengesButtonClickTrackEvent;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.tracking.awards.AwardsButtonClickTrack;
import dagger.internal.Binding;
import com.evsavel.app.domain.awards.CheckIfAwardsAreUnlocked;
import com.evsavel.app.data.contest.local.ContestLocalDatasource;
import com.evsavel.app.domain.awards.GetAwards;
import com.evsavel.app.data.awards.MapperAwardApiModel;

public final class GamificationProgressPresenter$$InjectAdapter extends Binding<GamificationProgressPresenter> {
  /**
   * Holds one binding per presenter constructor parameter, each filled in attach.
   */
  private Binding<SelectCorrectProgressText> progressTextSelectorBinding;
  private Binding<GetAwards> getAwardsBinding;
  private Binding<CheckIfAwardsAreUnlocked> checkAwardsUnlockedBinding;
  private Binding<Router> routerBinding;
  private Binding<ContestLocalDatasource> contestDatasourceBinding;
  private Binding<GamificationProgressPageView> progressPageViewBinding;
  private Binding<MyChallengesButtonClickTrackEvent> myChallengesClickEventBinding;
  private Binding<AddExperiencesToMissionButtonClickTrackEvent> addExperiencesClickEventBinding;
  private Binding<AwardsButtonClickTrack> awardsClickTrackBinding;
  private Binding<MapperAwardApiModel> awardsMapperBinding;
  /**
   * The members-injection binding for the superclass; it is used for field injection only, never
   * to construct an object.
   */
  private Binding<BasePresenter> supertype;

  public GamificationProgressPresenter$$InjectAdapter() {
    // The provide key and the members key differ only by the "members/" prefix; false means a new
    // presenter is made for each request.
    super("com.evsavel.app.features.gamification.GamificationProgressPresenter", "members/com.evsavel.app.features.gamification.GamificationProgressPresenter", false, GamificationProgressPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is a fully qualified type name and must match the key its provider registers, for
    // example the SelectCorrectProgressText key contributed by GamificationModule.
    progressTextSelectorBinding = (Binding<SelectCorrectProgressText>) linker.requestBinding("com.evsavel.app.features.gamification.SelectCorrectProgressText", GamificationProgressPresenter.class, getClass().getClassLoader());
    getAwardsBinding = (Binding<GetAwards>) linker.requestBinding("com.evsavel.app.domain.awards.GetAwards", GamificationProgressPresenter.class, getClass().getClassLoader());
    checkAwardsUnlockedBinding = (Binding<CheckIfAwardsAreUnlocked>) linker.requestBinding("com.evsavel.app.domain.awards.CheckIfAwardsAreUnlocked", GamificationProgressPresenter.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", GamificationProgressPresenter.class, getClass().getClassLoader());
    contestDatasourceBinding = (Binding<ContestLocalDatasource>) linker.requestBinding("com.evsavel.app.data.contest.local.ContestLocalDatasource", GamificationProgressPresenter.class, getClass().getClassLoader());
    progressPageViewBinding = (Binding<GamificationProgressPageView>) linker.requestBinding("com.evsavel.app.core.tracking.events.gamification.GamificationProgressPageView", GamificationProgressPresenter.class, getClass().getClassLoader());
    myChallengesClickEventBinding = (Binding<MyChallengesButtonClickTrackEvent>) linker.requestBinding("com.evsavel.app.core.tracking.events.gamification.MyChallengesButtonClickTrackEvent", GamificationProgressPresenter.class, getClass().getClassLoader());
    addExperiencesClickEventBinding = (Binding<AddExperiencesToMissionButtonClickTrackEvent>) linker.requestBinding("com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent", GamificationProgressPresenter.class, getClass().getClassLoader());
    awardsClickTrackBinding = (Binding<AwardsButtonClickTrack>) linker.requestBinding("com.evsavel.app.tracking.awards.AwardsButtonClickTrack", GamificationProgressPresenter.class, getClass().getClassLoader());
    awardsMapperBinding = (Binding<MapperAwardApiModel>) linker.requestBinding("com.evsavel.app.data.awards.MapperAwardApiModel", GamificationProgressPresenter.class, getClass().getClassLoader());
    // The trailing false and true let BasePresenter resolve even when it has no @Inject members
    // and mark the request as library use.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", GamificationProgressPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings, while the superclass goes into
    // injectMembersBindings, because it only injects fields into an existing object.
    getBindings.add(progressTextSelectorBinding);
    getBindings.add(getAwardsBinding);
    getBindings.add(checkAwardsUnlockedBinding);
    getBindings.add(routerBinding);
    getBindings.add(contestDatasourceBinding);
    getBindings.add(progressPageViewBinding);
    getBindings.add(myChallengesClickEventBinding);
    getBindings.add(addExperiencesClickEventBinding);
    getBindings.add(awardsClickTrackBinding);
    getBindings.add(awardsMapperBinding);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GamificationProgressPresenter get() {
    // The argument order follows the presenter's constructor parameters, not its field
    // declarations; for example GetAwards comes second here although the field checkAwardsUnlocked
    // is declared before getAwards.
    GamificationProgressPresenter result = new GamificationProgressPresenter(progressTextSelectorBinding.get(), getAwardsBinding.get(), checkAwardsUnlockedBinding.get(), routerBinding.get(), contestDatasourceBinding.get(), progressPageViewBinding.get(), myChallengesClickEventBinding.get(), addExperiencesClickEventBinding.get(), awardsClickTrackBinding.get(), awardsMapperBinding.get());
    // Runs after construction so that BasePresenter's injected fields are set before the presenter
    // is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GamificationProgressPresenter object) {
    supertype.injectMembers(object);
  }

}
