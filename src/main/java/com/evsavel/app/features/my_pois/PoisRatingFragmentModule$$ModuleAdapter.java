/*
 * Adapts PoisRatingFragmentModule to Dagger's runtime graph with three ProvidesBindings:
 * GetPoisCarousel, LocationComponent and DeleteStoredPoi, each backed by its Impl class.
 * getBindings registers all three under their interface keys, in an order that differs from the
 * order the nested classes are declared, which does not matter because lookup is by key. Each
 * adapter resolves its Impl binding in attach(), reports it in getDependencies(), and in get()
 * passes impl.get() through the module. All three adapters share the module instance given to
 * getBindings.
 */
package com.evsavel.app.features.my_pois;

import com.evsavel.app.base.location.LocationComponentImpl;
import com.evsavel.app.features.my_pois.interactors.DeleteStoredPoiImpl;
import com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import com.evsavel.app.features.my_pois.interactors.DeleteStoredPoi;
import com.evsavel.app.features.my_pois.interactors.GetPoisCarousel;
import com.evsavel.app.base.location.LocationComponent;

/**
 * Creates the module and contributes its {@code @Provides} bindings.
 */
public final class PoisRatingFragmentModule$$ModuleAdapter extends ModuleAdapter<PoisRatingFragmentModule> {
  /**
   * These are members-injection keys for the rating fragment and its presenter. The presenter sits
   * in this package, so the module names it without an import.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.fragments.PoisRatingFragment", "members/com.evsavel.app.features.my_pois.PoisRatingPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {};
  private static final Class<?>[] INCLUDES = new Class<?>[] {};

  public PoisRatingFragmentModule$$ModuleAdapter() {
    // The flags are overrides false, complete false and library true, as in the module annotation.
    super(PoisRatingFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public PoisRatingFragmentModule newModule() {
    return new PoisRatingFragmentModule();
  }

  @Override
  public void getBindings(BindingsGroup map, PoisRatingFragmentModule module) {
    map.contributeProvidesBinding("com.evsavel.app.features.my_pois.interactors.GetPoisCarousel", new ProvidesGetPoisCarouselProvidesAdapter(module));
    // InspiratorFilterModule's adapter also contributes this same LocationComponent key with the
    // same Impl.
    map.contributeProvidesBinding("com.evsavel.app.base.location.LocationComponent", new ProvidesLocationComponentProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.my_pois.interactors.DeleteStoredPoi", new ProvidesDeleteStoredPoiProvidesAdapter(module));
  }

  /**
   * Injects the {@link PoisRatingFragmentModule#providesDeleteStoredPoi(DeleteStoredPoiImpl)} method, invoking it to satisfy a binding request.
   */
  public static final class ProvidesDeleteStoredPoiProvidesAdapter extends ProvidesBinding<DeleteStoredPoi> {
    private final PoisRatingFragmentModule module;
    /**
     * This is set in attach() and used by both getDependencies() and get().
     */
    private Binding<DeleteStoredPoiImpl> impl;

    public ProvidesDeleteStoredPoiProvidesAdapter(PoisRatingFragmentModule module) {
      // Because the singleton flag is false, each get() calls providesDeleteStoredPoi on a new
      // impl.get() result.
      super("com.evsavel.app.features.my_pois.interactors.DeleteStoredPoi", false, "com.evsavel.app.features.my_pois.PoisRatingFragmentModule", "providesDeleteStoredPoi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // This looks up DeleteStoredPoiImpl by class name, with PoisRatingFragmentModule as the
      // requester.
      impl = (Binding<DeleteStoredPoiImpl>) linker.requestBinding("com.evsavel.app.features.my_pois.interactors.DeleteStoredPoiImpl", PoisRatingFragmentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override
    public DeleteStoredPoi get() {
      // This returns the Impl typed as DeleteStoredPoi.
      return module.providesDeleteStoredPoi(impl.get());
    }
  }

  /**
   * Injects the {@link PoisRatingFragmentModule#providesLocationComponent(LocationComponentImpl)} method, invoking it to satisfy a binding request.
   */
  public static final class ProvidesLocationComponentProvidesAdapter extends ProvidesBinding<LocationComponent> {
    private final PoisRatingFragmentModule module;
    /**
     * This is the LocationComponentImpl binding, null until linking.
     */
    private Binding<LocationComponentImpl> impl;

    public ProvidesLocationComponentProvidesAdapter(PoisRatingFragmentModule module) {
      // The provides-method name refers to this module's own providesLocationComponent, not
      // InspiratorFilterModule's.
      super("com.evsavel.app.base.location.LocationComponent", false, "com.evsavel.app.features.my_pois.PoisRatingFragmentModule", "providesLocationComponent");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // This requests the concrete Impl key, so the LocationComponent key does not resolve back to
      // this adapter.
      impl = (Binding<LocationComponentImpl>) linker.requestBinding("com.evsavel.app.base.location.LocationComponentImpl", PoisRatingFragmentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // This reports the single dependency for graph validation.
      getBindings.add(impl);
    }

    @Override
    public LocationComponent get() {
      // Each call forwards the current impl.get() result through the module.
      return module.providesLocationComponent(impl.get());
    }
  }

  /**
   * Injects the {@link PoisRatingFragmentModule#providesGetPoisCarousel(GetPoisCarouselImpl)} method, invoking it to satisfy a binding request.
   */
  public static final class ProvidesGetPoisCarouselProvidesAdapter extends ProvidesBinding<GetPoisCarousel> {
    private final PoisRatingFragmentModule module;
    /**
     * This holds GetPoisCarouselImpl's binding after attach().
     */
    private Binding<GetPoisCarouselImpl> impl;

    public ProvidesGetPoisCarouselProvidesAdapter(PoisRatingFragmentModule module) {
      super("com.evsavel.app.features.my_pois.interactors.GetPoisCarousel", false, "com.evsavel.app.features.my_pois.PoisRatingFragmentModule", "providesGetPoisCarousel");
      this.module = module;
      // The library flag exempts this binding from unused-binding reports.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The Impl's fully qualified name is the lookup key, and this adapter's class loader is
      // used.
      impl = (Binding<GetPoisCarouselImpl>) linker.requestBinding("com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl", PoisRatingFragmentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only a get-dependency is reported; no members bindings are added.
      getBindings.add(impl);
    }

    @Override
    public GetPoisCarousel get() {
      // This delegates to providesGetPoisCarousel, which returns the Impl unchanged.
      return module.providesGetPoisCarousel(impl.get());
    }
  }
}
