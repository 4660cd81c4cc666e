/*
 * Registers ContestDetailModule's two provider bindings with the Dagger object graph: one builds
 * GetContestExperiences and the other builds ContestDetailPresenter. The graph first calls
 * getBindings to add both adapters under their type keys. It then calls attach on each adapter,
 * which looks up its dependency bindings through the Linker, and getDependencies to learn what
 * must be linked. Finally get reads each dependency and passes it to the module's matching
 * provides method. The presenter adapter depends on the GetContestExperiences key that this same
 * adapter contributes.
 */
package com.evsavel.app.ui.contest.detail;

import com.evsavel.app.core.tracking.events.contest.ContestClickTrack;
import com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent;
import com.evsavel.app.model.mappers.MissionExperienceRealmModelToProfileRiverViewModelMapper;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.domain.challenges.GetContestExperiences;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;

public final class ContestDetailModule$$ModuleAdapter extends ModuleAdapter<ContestDetailModule> {
  /**
   * The "members/" keys mirror the module's injects list and name the types the graph can
   * member-inject through this module.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.contest.detail.ContestDetailActivity", "members/com.evsavel.app.ui.contest.detail.ContestDetailPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ContestDetailModule$$ModuleAdapter() {
    // Arguments after INCLUDES are complete=false and library=true, matching the module
    // annotation, so dependencies such as Router may come from other modules.
    super(ContestDetailModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ContestDetailModule newModule() {
    return new ContestDetailModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ContestDetailModule module) {
    // Keys are fully qualified class names and must equal the strings passed to requestBinding in
    // attach, or the lookup for this binding fails.
    map.contributeProvidesBinding("com.evsavel.app.domain.challenges.GetContestExperiences", new ProvidesGetContestExperiencesProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.ui.contest.detail.ContestDetailPresenter", new ProvidesContestDetailPresenterProvidesAdapter(module));
  }

  public static final class ProvidesGetContestExperiencesProvidesAdapter extends ProvidesBinding<GetContestExperiences> {
    private Binding<GamificationRealmDatasource> gamificationRealmDatasource;
    private Binding<MissionExperienceRealmModelToProfileRiverViewModelMapper> mapper;
    private final ContestDetailModule module;

    public ProvidesGetContestExperiencesProvidesAdapter(ContestDetailModule module) {
      // The second argument is singleton=false, so the graph caches nothing and each get calls the
      // provides method again, producing a new GetContestExperiencesImpl.
      super("com.evsavel.app.domain.challenges.GetContestExperiences", false, "com.evsavel.app.ui.contest.detail.ContestDetailModule", "providesGetContestExperiences");
      this.module = module;
      // A library binding that nothing in the graph uses is not reported as an error.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Both fields stay null until attach runs, so get called before linking would throw a
      // NullPointerException.
      gamificationRealmDatasource = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", ContestDetailModule.class, getClass().getClassLoader());
      mapper = (Binding<MissionExperienceRealmModelToProfileRiverViewModelMapper>) linker.requestBinding("com.evsavel.app.model.mappers.MissionExperienceRealmModelToProfileRiverViewModelMapper", ContestDetailModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only provision dependencies are listed; injectMembersBindings stays empty because the
      // result is built by the module, not by field injection.
      getBindings.add(gamificationRealmDatasource);
      getBindings.add(mapper);
    }

    @Override
    public GetContestExperiences get() {
      return module.providesGetContestExperiences(gamificationRealmDatasource.get(), mapper.get());
    }
  }

  public static final class ProvidesContestDetailPresenterProvidesAdapter extends ProvidesBinding<ContestDetailPresenter> {
    private Binding<GetContestInfo> getContestInfo;
    private Binding<GetContestExperiences> getContestExperiences;
    private Binding<ContestClickTrack> contestClickTrack;
    private Binding<AddExperiencesToMissionButtonClickTrackEvent> addExperiencesToMissionButtonClickTrackEvent;
    private Binding<Router> router;
    private final ContestDetailModule module;

    public ProvidesContestDetailPresenterProvidesAdapter(ContestDetailModule module) {
      // Not a singleton, so each request yields a new presenter with freshly resolved
      // dependencies.
      super("com.evsavel.app.ui.contest.detail.ContestDetailPresenter", false, "com.evsavel.app.ui.contest.detail.ContestDetailModule", "providesContestDetailPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      getContestInfo = (Binding<GetContestInfo>) linker.requestBinding("com.evsavel.app.domain.contest.use_cases.GetContestInfo", ContestDetailModule.class, getClass().getClassLoader());
      // This key is the one this adapter registers, so the presenter receives the
      // GetContestExperiences built by providesGetContestExperiences above.
      getContestExperiences = (Binding<GetContestExperiences>) linker.requestBinding("com.evsavel.app.domain.challenges.GetContestExperiences", ContestDetailModule.class, getClass().getClassLoader());
      contestClickTrack = (Binding<ContestClickTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.contest.ContestClickTrack", ContestDetailModule.class, getClass().getClassLoader());
      addExperiencesToMissionButtonClickTrackEvent = (Binding<AddExperiencesToMissionButtonClickTrackEvent>) linker.requestBinding("com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent", ContestDetailModule.class, getClass().getClassLoader());
      router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", ContestDetailModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // These five bindings must be linked before get can run.
      getBindings.add(getContestInfo);
      getBindings.add(getContestExperiences);
      getBindings.add(contestClickTrack);
      getBindings.add(addExperiencesToMissionButtonClickTrackEvent);
      getBindings.add(router);
    }

    @Override
    public ContestDetailPresenter get() {
      // Arguments are passed in the provides method's parameter order; adding or reordering a
      // parameter there needs the same change in attach, getDependencies and here.
      return module.providesContestDetailPresenter(getContestInfo.get(), getContestExperiences.get(), contestClickTrack.get(), addExperiencesToMissionButtonClickTrackEvent.get(), router.get());
    }
  }
}
