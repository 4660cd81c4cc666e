/*
 * Tells Dagger how to build three objects for the mission detail screen by turning
 * MissionDetailModule's provides methods into bindings. getBindings registers one binding per key.
 * The linker then calls each binding's attach to look up its dependencies by key, getDependencies
 * to report them for graph checks, and get to build the object. The presenter binding depends on
 * the GetMission and GetMissionExperiences keys that this module also binds, plus router and
 * tracking keys that this module does not bind. Every binding holds the module instance passed to
 * getBindings and forwards to its method, which rejects null arguments.
 */
package com.evsavel.app.ui.missions.detail;

import com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent;
import com.evsavel.app.core.tracking.events.gamification.MissionDetailPageView;
import com.evsavel.app.model.mappers.GamificationRealmModelToGamificationProgressMapper;
import com.evsavel.app.model.mappers.MissionExperienceRealmModelToProfileRiverViewModelMapper;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.GetMission;
import com.evsavel.app.features.gamification.GetMissionExperiences;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link MissionDetailModule}.
 */
public final class MissionDetailModule$$ModuleAdapter extends ModuleAdapter<MissionDetailModule> {
  /**
   * Members-injection keys for the presenter and fragment; the members/ prefix asks for field
   * injection on existing instances rather than construction.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.missions.detail.MissionDetailPresenter", "members/com.evsavel.app.ui.missions.detail.MissionDetailFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public MissionDetailModule$$ModuleAdapter() {
    // Marks the module as not overriding other bindings, and as incomplete so its dependencies may
    // stay unbound until the full graph is built. It is also a library, so its unused bindings are
    // not reported.
    super(MissionDetailModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, false /*complete*/, true /*library*/);
  }

  /**
   * Keys are fully qualified type names; each adapter receives the same module, so all three
   * provides calls run on one MissionDetailModule.
   */
  @Override public void getBindings(BindingsGroup map, MissionDetailModule module) {
    // The GetMissionExperiences key is served by the adapter that calls providesGetMissionPois.
    map.contributeProvidesBinding("com.evsavel.app.features.gamification.GetMissionExperiences", new ProvidesGetMissionPoisProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.gamification.GetMission", new ProvidesGetMissionProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.ui.missions.detail.MissionDetailPresenter", new ProvidesMissionDetailPresenterProvidesAdapter(module));
  }

  @Override public MissionDetailModule newModule() {
    return new MissionDetailModule();
  }

  /**
   * Provides binding code for
   * {@code com.evsavel.app.ui.missions.detail.MissionDetailPresenter}.
   */
  public static final class ProvidesMissionDetailPresenterProvidesAdapter extends ProvidesBinding<MissionDetailPresenter> {
    private final MissionDetailModule module;
    /**
     * Dependency bindings stay null until attach runs; calling get before attach would throw a
     * NullPointerException.
     */
    private Binding<Router> router;
    private Binding<GetMission> getMission;
    private Binding<GetMissionExperiences> getMissionExperiences;
    private Binding<MissionDetailPageView> missionDetailPageView;
    private Binding<AddExperiencesToMissionButtonClickTrackEvent> addExperiencesToMissionButtonClickTrackEvent;

    public ProvidesMissionDetailPresenterProvidesAdapter(MissionDetailModule module) {
      // False makes this binding unscoped, so each get call builds a new presenter; the last two
      // strings identify the module class and provides method.
      super("com.evsavel.app.ui.missions.detail.MissionDetailPresenter", false, "com.evsavel.app.ui.missions.detail.MissionDetailModule", "providesMissionDetailPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Each request names the key, MissionDetailModule as the requester for error reporting, and
      // this adapter's class loader for loading the target's binding class.
      router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", MissionDetailModule.class, getClass().getClassLoader());
      getMission = (Binding<GetMission>) linker.requestBinding("com.evsavel.app.features.gamification.GetMission", MissionDetailModule.class, getClass().getClassLoader());
      getMissionExperiences = (Binding<GetMissionExperiences>) linker.requestBinding("com.evsavel.app.features.gamification.GetMissionExperiences", MissionDetailModule.class, getClass().getClassLoader());
      missionDetailPageView = (Binding<MissionDetailPageView>) linker.requestBinding("com.evsavel.app.core.tracking.events.gamification.MissionDetailPageView", MissionDetailModule.class, getClass().getClassLoader());
      addExperiencesToMissionButtonClickTrackEvent = (Binding<AddExperiencesToMissionButtonClickTrackEvent>) linker.requestBinding("com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent", MissionDetailModule.class, getClass().getClassLoader());
    }

    /**
     * Only getBindings is filled, since a provides method needs its arguments but no members
     * injection of its own.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(router);
      getBindings.add(getMission);
      getBindings.add(getMissionExperiences);
      getBindings.add(missionDetailPageView);
      getBindings.add(addExperiencesToMissionButtonClickTrackEvent);
    }

    @Override public MissionDetailPresenter get() {
      // Arguments follow the provides method's parameter order; a dependency returning null makes
      // that method throw from its null check.
      return module.providesMissionDetailPresenter(router.get(), getMission.get(), getMissionExperiences.get(), missionDetailPageView.get(), addExperiencesToMissionButtonClickTrackEvent.get());
    }
  }

  /**
   * Provides binding code for
   * {@code com.evsavel.app.features.gamification.GetMission}.
   */
  public static final class ProvidesGetMissionProvidesAdapter extends ProvidesBinding<GetMission> {
    private final MissionDetailModule module;
    /**
     * Datasource plus a mapper from gamification models to progress; providesGetMission wraps both
     * in a GetMissionImpl.
     */
    private Binding<GamificationRealmDatasource> gamificationRealmDatasource;
    private Binding<GamificationRealmModelToGamificationProgressMapper> mapper;

    public ProvidesGetMissionProvidesAdapter(MissionDetailModule module) {
      super("com.evsavel.app.features.gamification.GetMission", false, "com.evsavel.app.ui.missions.detail.MissionDetailModule", "providesGetMission");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Requests the datasource and progress mapper by key; both must resolve in the final graph
     * before get works.
     */
    @Override public void attach(Linker linker) {
      gamificationRealmDatasource = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", MissionDetailModule.class, getClass().getClassLoader());
      mapper = (Binding<GamificationRealmModelToGamificationProgressMapper>) linker.requestBinding("com.evsavel.app.model.mappers.GamificationRealmModelToGamificationProgressMapper", MissionDetailModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gamificationRealmDatasource);
      getBindings.add(mapper);
    }

    /**
     * Builds a fresh GetMission on every call, since the binding is not a singleton.
     */
    @Override public GetMission get() {
      return module.providesGetMission(gamificationRealmDatasource.get(), mapper.get());
    }
  }

  /**
   * Provides binding code for
   * {@code com.evsavel.app.features.gamification.GetMissionExperiences}.
   */
  public static final class ProvidesGetMissionPoisProvidesAdapter extends ProvidesBinding<GetMissionExperiences> {
    private final MissionDetailModule module;
    private Binding<GamificationRealmDatasource> gamificationRealmDatasource;
    /**
     * Unlike the GetMission adapter, this one pairs the same datasource key with the
     * mission-experience mapper.
     */
    private Binding<MissionExperienceRealmModelToProfileRiverViewModelMapper> mapper;

    public ProvidesGetMissionPoisProvidesAdapter(MissionDetailModule module) {
      // The key is GetMissionExperiences, while the method name string points at
      // providesGetMissionPois.
      super("com.evsavel.app.features.gamification.GetMissionExperiences", false, "com.evsavel.app.ui.missions.detail.MissionDetailModule", "providesGetMissionPois");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      gamificationRealmDatasource = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", MissionDetailModule.class, getClass().getClassLoader());
      mapper = (Binding<MissionExperienceRealmModelToProfileRiverViewModelMapper>) linker.requestBinding("com.evsavel.app.model.mappers.MissionExperienceRealmModelToProfileRiverViewModelMapper", MissionDetailModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gamificationRealmDatasource);
      getBindings.add(mapper);
    }

    /**
     * Returns a new GetMissionExperiencesImpl built from the resolved datasource and mapper on
     * each call.
     */
    @Override public GetMissionExperiences get() {
      return module.providesGetMissionPois(gamificationRealmDatasource.get(), mapper.get());
    }
  }
}
