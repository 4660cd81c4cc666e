package com.evsavel.app.features.main.modules;

import com.evsavel.app.base.location.LocationComponent;
import com.evsavel.app.base.location.LocationComponentImpl;
import com.evsavel.app.features.aroundme.interactors.GetAddressByLocationInteractor;
import com.evsavel.app.features.aroundme.interactors.GetAddressByLocationInteractorImpl;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * Registers the fix and town lookups of AroundMeFragmentModule under their interface keys (the module is
 * built by its caller, with the fragment's context).
 */
public final class AroundMeFragmentModule$$ModuleAdapter extends ModuleAdapter<AroundMeFragmentModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.features.aroundme.AroundMeFragmentV2", "members/com.evsavel.app.features.aroundme.AroundMePresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AroundMeFragmentModule$$ModuleAdapter() {
    super(AroundMeFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, AroundMeFragmentModule module) {
    map.contributeProvidesBinding("com.evsavel.app.features.aroundme.interactors.GetAddressByLocationInteractor", new ProvidesGetAddressByLocationInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.base.location.LocationComponent", new ProvidesLocationComponentProvidesAdapter(module));
  }

  public static final class ProvidesGetAddressByLocationInteractorProvidesAdapter extends ProvidesBinding<GetAddressByLocationInteractor> {
    private final AroundMeFragmentModule module;
    private Binding<GetAddressByLocationInteractorImpl> impl;

    public ProvidesGetAddressByLocationInteractorProvidesAdapter(AroundMeFragmentModule module) {
      super("com.evsavel.app.features.aroundme.interactors.GetAddressByLocationInteractor", false, "com.evsavel.app.features.main.modules.AroundMeFragmentModule", "providesGetAddressByLocationInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      impl = (Binding<GetAddressByLocationInteractorImpl>) linker.requestBinding("com.evsavel.app.features.aroundme.interactors.GetAddressByLocationInteractorImpl", AroundMeFragmentModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override public GetAddressByLocationInteractor get() {
      return module.providesGetAddressByLocationInteractor(impl.get());
    }
  }

  public static final class ProvidesLocationComponentProvidesAdapter extends ProvidesBinding<LocationComponent> {
    private final AroundMeFragmentModule module;
    private Binding<LocationComponentImpl> impl;

    public ProvidesLocationComponentProvidesAdapter(AroundMeFragmentModule module) {
      super("com.evsavel.app.base.location.LocationComponent", false, "com.evsavel.app.features.main.modules.AroundMeFragmentModule", "providesLocationComponent");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      impl = (Binding<LocationComponentImpl>) linker.requestBinding("com.evsavel.app.base.location.LocationComponentImpl", AroundMeFragmentModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override public LocationComponent get() {
      return module.providesLocationComponent(impl.get());
    }
  }
}
