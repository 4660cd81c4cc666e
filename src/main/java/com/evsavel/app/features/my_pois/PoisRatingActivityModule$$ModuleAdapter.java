/*
 * Adapts PoisRatingActivityModule to Dagger's runtime graph with two ProvidesBindings: RatingPoi
 * backed by RatingPoiImpl, and GetCityPois backed by GetCityPoisImpl. getBindings registers both
 * under their interface keys. Each adapter resolves its Impl binding in attach(), reports it in
 * getDependencies(), and in get() forwards impl.get() through the module method. Both adapters
 * share the module instance passed to getBindings.
 */
package com.evsavel.app.features.my_pois;

import com.evsavel.app.features.my_pois.detail.RatingPoiImpl;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import com.evsavel.app.features.my_pois.search.GetCityPois;
import com.evsavel.app.features.my_pois.search.GetCityPoisImpl;
import com.evsavel.app.features.my_pois.detail.RatingPoi;

/**
 * Creates the module and contributes its {@code @Provides} bindings.
 */
public final class PoisRatingActivityModule$$ModuleAdapter extends ModuleAdapter<PoisRatingActivityModule> {
  /**
   * There is one members-injection key, for PoisRatingActivity, matching the module's injects
   * list.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.PoisRatingActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {};
  private static final Class<?>[] INCLUDES = new Class<?>[] {};

  public PoisRatingActivityModule$$ModuleAdapter() {
    // The flags are overrides false, complete false and library true, the same layout as the other
    // module adapters.
    super(PoisRatingActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public PoisRatingActivityModule newModule() {
    return new PoisRatingActivityModule();
  }

  @Override
  public void getBindings(BindingsGroup map, PoisRatingActivityModule module) {
    // The key RatingPoi is served by the method named providesPoiRating. The adapter's method-name
    // string must follow the method, not the key.
    map.contributeProvidesBinding("com.evsavel.app.features.my_pois.detail.RatingPoi", new ProvidesPoiRatingProvidesAdapter(module));
    // The GetCityPois key comes from the search package, even though this module serves the rating
    // activity.
    map.contributeProvidesBinding("com.evsavel.app.features.my_pois.search.GetCityPois", new ProvidesGetCityPoisProvidesAdapter(module));
  }

  /**
   * Injects the {@link PoisRatingActivityModule#providesPoiRating(RatingPoiImpl)} method, invoking it to satisfy a binding request.
   */
  public static final class ProvidesPoiRatingProvidesAdapter extends ProvidesBinding<RatingPoi> {
    private final PoisRatingActivityModule module;
    /**
     * This is null until attach() runs, so get() must not be called on an unlinked binding.
     */
    private Binding<RatingPoiImpl> impl;

    public ProvidesPoiRatingProvidesAdapter(PoisRatingActivityModule module) {
      // Because the singleton flag is false, every get() reruns providesPoiRating on the current
      // impl result.
      super("com.evsavel.app.features.my_pois.detail.RatingPoi", false, "com.evsavel.app.features.my_pois.PoisRatingActivityModule", "providesPoiRating");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // This requests RatingPoiImpl by class name and records PoisRatingActivityModule as the
      // requester.
      impl = (Binding<RatingPoiImpl>) linker.requestBinding("com.evsavel.app.features.my_pois.detail.RatingPoiImpl", PoisRatingActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // This reports the single get-dependency for graph validation.
      getBindings.add(impl);
    }

    @Override
    public RatingPoi get() {
      // This returns the RatingPoiImpl object typed as RatingPoi.
      return module.providesPoiRating(impl.get());
    }
  }

  /**
   * Injects the {@link PoisRatingActivityModule#providesGetCityPois(GetCityPoisImpl)} method, invoking it to satisfy a binding request.
   */
  public static final class ProvidesGetCityPoisProvidesAdapter extends ProvidesBinding<GetCityPois> {
    private final PoisRatingActivityModule module;
    /**
     * This holds GetCityPoisImpl's binding after linking.
     */
    private Binding<GetCityPoisImpl> impl;

    public ProvidesGetCityPoisProvidesAdapter(PoisRatingActivityModule module) {
      // The provides-method name is providesGetCityPois on PoisRatingActivityModule. Library
      // marking follows in the next lines.
      super("com.evsavel.app.features.my_pois.search.GetCityPois", false, "com.evsavel.app.features.my_pois.PoisRatingActivityModule", "providesGetCityPois");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The concrete Impl key is requested, so the interface binding does not resolve back to
      // itself.
      impl = (Binding<GetCityPoisImpl>) linker.requestBinding("com.evsavel.app.features.my_pois.search.GetCityPoisImpl", PoisRatingActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override
    public GetCityPois get() {
      // This delegates to the module, which returns the Impl unchanged.
      return module.providesGetCityPois(impl.get());
    }
  }
}
