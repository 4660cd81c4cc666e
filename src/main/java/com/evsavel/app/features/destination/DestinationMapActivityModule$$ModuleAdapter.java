/*
 * Registers the two provider methods of DestinationMapActivityModule with the object graph under
 * their type keys and names the three classes it may inject. getBindings hands the registry to
 * contributeBindings, which pairs each key with a binding object that holds the module instance.
 * Each binding's get calls the matching module method, so the Context held by the module reaches
 * every info-window adapter.
 */
package com.evsavel.app.features.destination;

import com.evsavel.app.features.aroundme.AroundMeRepository;

import dagger.internal.ProvidesBinding;

import com.evsavel.app.ui.adapter.AroundMeMapInfoWindowAdapter;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class DestinationMapActivityModule$$ModuleAdapter extends ModuleAdapter<DestinationMapActivityModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.DestinationMapActivity", "members/com.evsavel.app.features.destination.interactors.DestinationMapPresenter", "members/com.evsavel.app.ui.fragments.DestinationMapFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DestinationMapActivityModule$$ModuleAdapter() {
    // The flags match the module annotation: no overrides, incomplete, library.
    super(DestinationMapActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup registry, DestinationMapActivityModule module) {
    contributeBindings(registry, module);
  }

  public void contributeBindings(BindingsGroup registry, DestinationMapActivityModule module) {
    // These keys must equal the keys that injection points request.
    registry.contributeProvidesBinding("com.evsavel.app.ui.adapter.AroundMeMapInfoWindowAdapter", new ProvidesAroundMeMapInfoWindowAdapterProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.features.aroundme.AroundMeRepository", new ProvidesRepositoryProvidesAdapter(module));
  }

  public static final class ProvidesAroundMeMapInfoWindowAdapterProvidesAdapter extends ProvidesBinding<AroundMeMapInfoWindowAdapter> {
    private final DestinationMapActivityModule module;

    public ProvidesAroundMeMapInfoWindowAdapterProvidesAdapter(DestinationMapActivityModule module) {
      // The false marks the binding as unscoped, so every request calls the module method again
      // and gets a new adapter. The last two strings name the module and the method.
      super("com.evsavel.app.ui.adapter.AroundMeMapInfoWindowAdapter", false, "com.evsavel.app.features.destination.DestinationMapActivityModule", "providesAroundMeMapInfoWindowAdapter");
      this.module = module;
      // Library mode keeps the graph from flagging this binding when nothing requests it.
      setLibrary(true);
    }

    @Override
    public AroundMeMapInfoWindowAdapter get() {
      return module.providesAroundMeMapInfoWindowAdapter();
    }
  }

  public static final class ProvidesRepositoryProvidesAdapter extends ProvidesBinding<AroundMeRepository> {
    private final DestinationMapActivityModule module;

    public ProvidesRepositoryProvidesAdapter(DestinationMapActivityModule module) {
      super("com.evsavel.app.features.aroundme.AroundMeRepository", false, "com.evsavel.app.features.destination.DestinationMapActivityModule", "providesRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AroundMeRepository get() {
      // Unscoped like the adapter binding, so each request yields a new repository.
      return module.providesRepository();
    }
  }
}
