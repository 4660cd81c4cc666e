package com.evsavel.app.features.discover;

import com.evsavel.app.features.my_pois.interactors.PurgePoisImpl;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.ModuleAdapter;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;
import com.evsavel.app.features.my_pois.interactors.PurgePois;

/**
 * Module adapter that delegates to the {@code @Provides} methods of {@link DiscoverModule}.
 */
public final class DiscoverModule$$ModuleAdapter extends ModuleAdapter<DiscoverModule> {

  /**
   * Members keys for the two classes listed in the module's injects.
   */
  private static final String[] INJECTS = new String[] {
      "members/com.evsavel.app.features.discover.DiscoverFragment",
      "members/com.evsavel.app.features.discover.DiscoverPresenter",
  };

  private static final java.lang.Class<?>[] STATIC_INJECTIONS = new java.lang.Class<?>[] {
  };

  private static final java.lang.Class<?>[] INCLUDES = new java.lang.Class<?>[] {
  };

  public DiscoverModule$$ModuleAdapter() {
    // The trailing false and true match complete = false and library = true on DiscoverModule.
    super(DiscoverModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public DiscoverModule newModule() {
    return new DiscoverModule();
  }

  /**
   * Contributes this {@code module}'s provides bindings to the {@code
   * registry}.
   */
  @Override
  public void getBindings(BindingsGroup registry, DiscoverModule module) {
    // Bindings are registered under these key strings. A consumer is matched by key, not by the
    // Java return type of the provides method.
    registry.contributeProvidesBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", new ProvidesSavePoiInteractorProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.features.my_pois.interactors.PurgePois", new ProvidesPurgePoisProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method binding that delegates to
   * {@link DiscoverModule#providesPurgePois(PurgePoisImpl)} while satisfying the graph's dependencies.
   */
  public static final class ProvidesPurgePoisProvidesAdapter extends ProvidesBinding<PurgePois>
      {
    private final DiscoverModule module;


    private Binding<PurgePoisImpl> purgePoisImpl;

    public ProvidesPurgePoisProvidesAdapter(DiscoverModule module) {
      // The false marks the binding as not a singleton. The module class and method names identify
      // the provider in graph errors.
      super("com.evsavel.app.features.my_pois.interactors.PurgePois", false, "com.evsavel.app.features.discover.DiscoverModule", "providesPurgePois");
      this.module = module;
      // As a library binding, it does not fail validation when nothing uses it.
      setLibrary(true);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
      // The implementation is requested as its own binding, so PurgePoisImpl must be injectable
      // elsewhere in the graph.
      purgePoisImpl = (Binding<PurgePoisImpl>) linker.requestBinding("com.evsavel.app.features.my_pois.interactors.PurgePoisImpl", DiscoverModule.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listed under getBindings rather than injectMembersBindings because the whole instance is
      // fetched through get().
      getBindings.add(purgePoisImpl);
    }

    @Override
    public PurgePois get() {
      // Nothing is cached here, so how many instances exist depends on PurgePoisImpl's own
      // binding.
      return module.providesPurgePois(purgePoisImpl.get());
    }

  }

  /**
   * A {@code @Provides} method binding that delegates to
   * {@link DiscoverModule#providesSavePoiInteractor(SavePoiInteractorImpl)} while satisfying the graph's dependencies.
   */
  public static final class ProvidesSavePoiInteractorProvidesAdapter extends ProvidesBinding<SavePoiInteractor>
      {
    private final DiscoverModule module;


    private Binding<SavePoiInteractorImpl> savePoiInteractorImpl;

    public ProvidesSavePoiInteractorProvidesAdapter(DiscoverModule module) {
      // As with the PurgePois adapter, false marks this binding as not a singleton.
      super("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", false, "com.evsavel.app.features.discover.DiscoverModule", "providesSavePoiInteractor");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
      // SavePoiInteractorImpl must be injectable elsewhere in the graph for this lookup to link.
      savePoiInteractorImpl = (Binding<SavePoiInteractorImpl>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl", DiscoverModule.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(savePoiInteractorImpl);
    }

    @Override
    public SavePoiInteractor get() {
      // Each call asks the implementation binding again; nothing is held in this adapter.
      return module.providesSavePoiInteractor(savePoiInteractorImpl.get());
    }

  }
}
