/*
 * Lets a Dagger 1 object graph build a GetMission and a ContestPopUpPresenter by calling
 * ContestPopUpActivityModule's provider methods directly. The constructor registers which
 * members-injection keys the module serves. getBindings then adds one ProvidesBinding per provider
 * method, each keyed by the fully qualified type name. Each binding follows the same cycle: attach
 * resolves its dependency bindings through the Linker, getDependencies reports them for graph
 * validation, and get fetches the dependency values and passes them to the module method. attach
 * has to run before get, because the dependency fields stay null until it does.
 */
package com.evsavel.app.ui.contest.popup;

import com.evsavel.app.core.tracking.events.contest.ContestClickCloseTrack;
import com.evsavel.app.core.tracking.events.contest.ContestClickTrack;
import com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent;
import com.evsavel.app.model.mappers.GamificationRealmModelToGamificationProgressMapper;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;
import com.evsavel.app.features.gamification.GetMission;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link ContestPopUpActivityModule}.
 */
public final class ContestPopUpActivityModule$$ModuleAdapter extends ModuleAdapter<ContestPopUpActivityModule> {
  /**
   * The "members/" prefix marks these as members-injection keys, so graphs that include this
   * module may inject fields into the activity and the presenter.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.contest.popup.ContestPopUpActivity", "members/com.evsavel.app.ui.contest.popup.ContestPopUpPresenter", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public ContestPopUpActivityModule$$ModuleAdapter() {
    // The flags mirror the @Module annotation. overrides is false. complete is false, so
    // dependencies such as Router may come from other modules. library is true, so bindings that
    // nothing in the graph consumes do not fail validation.
    super(ContestPopUpActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override 
  public ContestPopUpActivityModule newModule() {
    // Used when a graph is created from the module class instead of from a supplied instance.
    return new ContestPopUpActivityModule();
  }

  @Override 
  public void getBindings(BindingsGroup map, ContestPopUpActivityModule module) {
    // These key strings must match, character for character, the keys that consumers request; a
    // mismatch shows up as a missing binding at link time.
    map.contributeProvidesBinding("com.evsavel.app.features.gamification.GetMission", new EvsavelApp_evsavelReleaseProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.ui.contest.popup.ContestPopUpPresenter", new ProvidesPresenterProvidesAdapter(module));
  }

  /**
   * A {@code Provides} Binding with a return type of {@code 
   * com.evsavel.app.features.gamification.GetMission}.
   */
  public static final class EvsavelApp_evsavelReleaseProvidesAdapter extends ProvidesBinding<GetMission>  {
    /**
     * The module instance whose provider method get calls; getBindings passes the same instance to
     * both adapters.
     */
    private final ContestPopUpActivityModule module;
    private Binding<GamificationRealmDatasource> gamificationRealmDatasource;
    private Binding<GamificationRealmModelToGamificationProgressMapper> mapper;

    public EvsavelApp_evsavelReleaseProvidesAdapter(ContestPopUpActivityModule module) {
      // The arguments are the provided key, singleton false, and the module class and method
      // names; the names only identify this binding in Dagger's error messages.
      super("com.evsavel.app.features.gamification.GetMission", false, "com.evsavel.app.ui.contest.popup.ContestPopUpActivityModule", "providesGetMission$EvsavelApp_evsavelRelease");
      this.module = module;
      // Marks the binding as library so that an unused GetMission does not break graph validation.
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // The datasource is requested under the GamificationRealmDatasource key, not under the
      // parameter's GamificationRealmDatasource type. That key must be bound somewhere in the graph, or
      // linking fails.
      gamificationRealmDatasource = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", ContestPopUpActivityModule.class, getClass().getClassLoader());
      // The module class is passed as requiredBy so that a missing mapper binding names this
      // module in the error.
      mapper = (Binding<GamificationRealmModelToGamificationProgressMapper>) linker.requestBinding("com.evsavel.app.model.mappers.GamificationRealmModelToGamificationProgressMapper", ContestPopUpActivityModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only the get-bindings set is filled; the GetMission this binding returns receives no
      // members injection.
      getBindings.add(gamificationRealmDatasource);
      getBindings.add(mapper);
    }

    @Override 
    public GetMission get() {
      // Because the binding is not a singleton, every call builds a new GetMissionImpl from
      // whatever the two dependency bindings return at that moment.
      return module.providesGetMission$EvsavelApp_evsavelRelease(gamificationRealmDatasource.get(), mapper.get());
    }
  }

  /**
   * A {@code Provides} Binding with a return type of {@code 
   * com.evsavel.app.ui.contest.popup.ContestPopUpPresenter}.
   */
  public static final class ProvidesPresenterProvidesAdapter extends ProvidesBinding<ContestPopUpPresenter>  {
    /**
     * The same module instance as in the GetMission adapter, used here to call providesPresenter.
     */
    private final ContestPopUpActivityModule module;
    private Binding<GetContestInfo> getContestInfo;
    private Binding<ContestClickCloseTrack> contestClickCloseTrack;
    private Binding<ContestClickTrack> contestClickTrack;
    private Binding<AddExperiencesToMissionButtonClickTrackEvent> addExperiencesToMissionButtonClickTrackEvent;
    private Binding<Router> router;

    public ProvidesPresenterProvidesAdapter(ContestPopUpActivityModule module) {
      // This explicit binding and the presenter's constructor-based inject adapter both produce
      // the ContestPopUpPresenter key.
      super("com.evsavel.app.ui.contest.popup.ContestPopUpPresenter", false, "com.evsavel.app.ui.contest.popup.ContestPopUpActivityModule", "providesPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // GetContestInfo is looked up under com.evsavel.app.domain.contest.use_cases.GetContestInfo.
      // The graph must bind exactly that name.
      getContestInfo = (Binding<GetContestInfo>) linker.requestBinding("com.evsavel.app.domain.contest.use_cases.GetContestInfo", ContestPopUpActivityModule.class, getClass().getClassLoader());
      // Requests can be made in any order; only the argument order in get has to match the
      // provider method.
      contestClickCloseTrack = (Binding<ContestClickCloseTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.contest.ContestClickCloseTrack", ContestPopUpActivityModule.class, getClass().getClassLoader());
      contestClickTrack = (Binding<ContestClickTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.contest.ContestClickTrack", ContestPopUpActivityModule.class, getClass().getClassLoader());
      addExperiencesToMissionButtonClickTrackEvent = (Binding<AddExperiencesToMissionButtonClickTrackEvent>) linker.requestBinding("com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent", ContestPopUpActivityModule.class, getClass().getClassLoader());
      router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", ContestPopUpActivityModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting all five dependencies lets graph validation detect a missing tracker or Router
      // before get is first called.
      getBindings.add(getContestInfo);
      getBindings.add(contestClickCloseTrack);
      getBindings.add(contestClickTrack);
      getBindings.add(addExperiencesToMissionButtonClickTrackEvent);
      getBindings.add(router);
    }

    @Override 
    public ContestPopUpPresenter get() {
      // The arguments follow providesPresenter's parameter order. Unlike the inject adapter's get,
      // this path does not run members injection for BasePresenter on the result.
      return module.providesPresenter(getContestInfo.get(), contestClickCloseTrack.get(), contestClickTrack.get(), addExperiencesToMissionButtonClickTrackEvent.get(), router.get());
    }
  }
}
