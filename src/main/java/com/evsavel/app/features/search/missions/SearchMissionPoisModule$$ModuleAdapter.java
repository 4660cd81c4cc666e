/*
 * Registers the three provider methods of SearchMissionPoisModule with Dagger's runtime graph
 * under string keys, each through a nested ProvidesBinding. The bindings chain: the
 * SearchPresenter key resolves to MissionPoisSearchPresenter, whose constructor needs the
 * GetMissionExperiences key, which in turn needs the named Mapper key and a
 * GamificationRealmDatasource. Each adapter resolves its dependencies by key in attach, reports
 * them in getDependencies and calls the matching module method in get, so attach must run before
 * get.
 */
package com.evsavel.app.features.search.missions;

import com.evsavel.app.features.search.SearchPresenter;
import com.evsavel.app.model.mappers.ExperienceViewModelToSearcherElementMapper;
import com.evsavel.app.model.mappers.Mapper;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.search.missions.MissionPoisSearchPresenter;
import dagger.internal.ModuleAdapter;
import com.evsavel.app.features.gamification.GetMissionExperiences;

public final class SearchMissionPoisModule$$ModuleAdapter extends ModuleAdapter<SearchMissionPoisModule> {
  /**
   * Keys of the members-injection targets, matching the injects list of the module annotation.
   */
  private static final String[] INJECTS = new String[] {
    "members/com.evsavel.app.ui.activities.SearchActivity",
    "members/com.evsavel.app.features.search.missions.MissionPoisSearchPresenter",
    "members/com.evsavel.app.features.search.SearchPresenter",
  };

  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public SearchMissionPoisModule$$ModuleAdapter() {
    // Passes overrides false, complete false and library true, matching the module annotation; the
    // empty INCLUDES and STATIC_INJECTIONS arrays mean no other modules or static fields are
    // pulled in.
    super(SearchMissionPoisModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public SearchMissionPoisModule newModule() {
    return new SearchMissionPoisModule();
  }

  @Override
  public void getBindings(BindingsGroup map, SearchMissionPoisModule module) {
    // Each key is a type name, prefixed with its qualifier where the module uses @Named; a
    // dependency requested under a different string will not find these bindings.
    map.contributeProvidesBinding("@javax.inject.Named(value=SearchMissionPoisMapper)/com.evsavel.app.model.mappers.Mapper", new ProvidesMapperProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.gamification.GetMissionExperiences", new ProvidesGetMissionPoisProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.search.SearchPresenter", new ProvidesBaseSearchPresenterProvidesAdapter(module));
  }

  public static final class ProvidesMapperProvidesAdapter extends ProvidesBinding<Mapper> {
    private final SearchMissionPoisModule module;
    private Binding<ExperienceViewModelToSearcherElementMapper> experienceMapper;

    public ProvidesMapperProvidesAdapter(SearchMissionPoisModule module) {
      super("@javax.inject.Named(value=SearchMissionPoisMapper)/com.evsavel.app.model.mappers.Mapper", false, "com.evsavel.app.features.search.missions.SearchMissionPoisModule", "providesMapper");
      this.module = module;
      // Library mode marks the binding as allowed to go unused by every injection target.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requested with no qualifier, so it binds to whatever provides the plain
      // ExperienceViewModelToSearcherElementMapper key.
      experienceMapper = (Binding<ExperienceViewModelToSearcherElementMapper>) linker.requestBinding("com.evsavel.app.model.mappers.ExperienceViewModelToSearcherElementMapper", SearchMissionPoisModule.class, getClass().getClassLoader());
    }

    /**
     * Used internally to gather dependencies for the
     * given {@code Binding<T>}.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(experienceMapper);
    }

    /**
     * Returns the {@code Mapper} provided by the module.
     */
    @Override
    public Mapper get() {
      // Passes the resolved mapper straight to the module, which returns the same object typed as
      // Mapper.
      return module.providesMapper(experienceMapper.get());
    }
  }

  public static final class ProvidesGetMissionPoisProvidesAdapter extends ProvidesBinding<GetMissionExperiences> {
    private final SearchMissionPoisModule module;
    private Binding<GamificationRealmDatasource> datasource;
    private Binding<Mapper> mapper;

    public ProvidesGetMissionPoisProvidesAdapter(SearchMissionPoisModule module) {
      // The same key that the MissionPoisSearchPresenter adapter requests for its
      // GetMissionExperiences.
      super("com.evsavel.app.features.gamification.GetMissionExperiences", false, "com.evsavel.app.features.search.missions.SearchMissionPoisModule", "providesGetMissionPois");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      datasource = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", SearchMissionPoisModule.class, getClass().getClassLoader());
      // Uses the same named key that ProvidesMapperProvidesAdapter registers, so this mapper comes
      // from the experience mapper binding above.
      mapper = (Binding<Mapper>) linker.requestBinding("@javax.inject.Named(value=SearchMissionPoisMapper)/com.evsavel.app.model.mappers.Mapper", SearchMissionPoisModule.class, getClass().getClassLoader());
    }

    /**
     * Used internally to gather dependencies for the
     * given {@code Binding<T>}.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(datasource);
      getBindings.add(mapper);
    }

    /**
     * Returns the {@code GetMissionExperiences} provided by the module.
     */
    @Override
    public GetMissionExperiences get() {
      // Each call builds a new GetMissionExperiencesImpl, since the binding was registered with
      // singleton set to false.
      return module.providesGetMissionPois(datasource.get(), mapper.get());
    }
  }

  public static final class ProvidesBaseSearchPresenterProvidesAdapter extends ProvidesBinding<SearchPresenter> {
    private final SearchMissionPoisModule module;
    private Binding<MissionPoisSearchPresenter> missionPoisPresenter;

    public ProvidesBaseSearchPresenterProvidesAdapter(SearchMissionPoisModule module) {
      super("com.evsavel.app.features.search.SearchPresenter", false, "com.evsavel.app.features.search.missions.SearchMissionPoisModule", "providesBaseSearchPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests the presenter by its plain class key, which
      // MissionPoisSearchPresenter$$InjectAdapter serves by constructing it and injecting its
      // SearchPresenter members.
      missionPoisPresenter = (Binding<MissionPoisSearchPresenter>) linker.requestBinding("com.evsavel.app.features.search.missions.MissionPoisSearchPresenter", SearchMissionPoisModule.class, getClass().getClassLoader());
    }

    /**
     * Used internally to gather dependencies for the
     * given {@code Binding<T>}.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(missionPoisPresenter);
    }

    /**
     * Returns the {@code SearchPresenter} provided by the module.
     */
    @Override
    public SearchPresenter get() {
      // Hands back the presenter unchanged, so a request for SearchPresenter gets a newly built
      // MissionPoisSearchPresenter.
      return module.providesBaseSearchPresenter(missionPoisPresenter.get());
    }
  }
}
