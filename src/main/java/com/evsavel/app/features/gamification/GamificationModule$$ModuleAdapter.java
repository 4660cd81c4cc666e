/*
 * Wires GamificationModule into a Dagger 1 object graph. The constructor reports which classes the
 * module may inject and its flags, and newModule supplies the module instance. getBindings
 * registers one ProvidesBinding per @Provides method, each keyed by the type's fully qualified
 * name. The graph must call attach on each binding, which resolves that binding's own
 * dependencies, before calling get, which forwards to the matching module method.
 */
package com.evsavel.app.features.gamification;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import com.evsavel.app.data.awards.local.AwardsLocalDatasource;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import com.evsavel.app.data.awards.MapperAwardApiModel;
import dagger.internal.ModuleAdapter;

public final class GamificationModule$$ModuleAdapter extends ModuleAdapter<GamificationModule> {
  /**
   * Keys with the "members/" prefix name members-injection targets rather than provided types;
   * they list the same four classes as the module annotation's injects array.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.missions.GamificationActivity", "members/com.evsavel.app.ui.missions.GamificationMillestoneFragment", "members/com.evsavel.app.ui.missions.GamificationProgressFragment", "members/com.evsavel.app.features.gamification.GamificationProgressPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public GamificationModule$$ModuleAdapter() {
    // The arguments after INCLUDES are complete=false and library=true, matching the @Module
    // annotation, so dependencies this module does not provide may come from other modules.
    super(GamificationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public GamificationModule newModule() {
    return new GamificationModule();
  }

  @Override
  public void getBindings(BindingsGroup registry, GamificationModule module) {
        contributeBindings(registry, module);
    }

  public void contributeBindings(BindingsGroup registry, GamificationModule module) {
    // Each key must match, character for character, the key a consumer asks the Linker for, or the
    // consumer's binding will not resolve to this provider.
    registry.contributeProvidesBinding("com.evsavel.app.data.awards.MapperAwardApiModel", new ProvidesMapperProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.features.gamification.SelectCorrectProgressText", new SelectCorrectProgressTextProvidesAdapter(module));
  }

  public static final class SelectCorrectProgressTextProvidesAdapter extends ProvidesBinding<SelectCorrectProgressText> {
    private final GamificationModule module;

    public SelectCorrectProgressTextProvidesAdapter(GamificationModule module) {
      // Not a singleton, so each get builds a new SelectCorrectProgressTextImpl; setLibrary(true)
      // keeps an unused binding from failing graph validation.
      super("com.evsavel.app.features.gamification.SelectCorrectProgressText", false, "com.evsavel.app.features.gamification.GamificationModule", "selectCorrectProgressText");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SelectCorrectProgressText get() {
      return module.selectCorrectProgressText();
    }
  }

  public static final class ProvidesMapperProvidesAdapter extends ProvidesBinding<MapperAwardApiModel> {
    private final GamificationModule module;
    private Binding<AwardsLocalDatasource> awardsLocalDatasourceBinding;

    public ProvidesMapperProvidesAdapter(GamificationModule module) {
      super("com.evsavel.app.data.awards.MapperAwardApiModel", false, "com.evsavel.app.features.gamification.GamificationModule", "providesMapper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Resolves the AwardsLocalDatasource dependency; get reads this field, so it must run first.
      awardsLocalDatasourceBinding = (Binding<AwardsLocalDatasource>) linker.requestBinding("com.evsavel.app.data.awards.local.AwardsLocalDatasource", GamificationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the dependency lets the graph check that AwardsLocalDatasource is bound
      // somewhere.
      getBindings.add(awardsLocalDatasourceBinding);
    }

    @Override
    public MapperAwardApiModel get() {
      // Each call passes a fresh lookup of the datasource into providesMapper.
      return module.providesMapper(awardsLocalDatasourceBinding.get());
    }
  }
}
