/*
 * Registers OnlinePoiFragmentModule's provider methods with a Dagger 1 object graph without
 * reflection. getBindings gives the graph one ProvidesBinding per provider method, each keyed by a
 * type-name string. The graph then calls attach on each binding so it can look up the bindings for
 * its parameters, getDependencies so those can be validated, and get whenever an instance is
 * needed. get fetches every parameter from its attached binding and forwards them to the matching
 * method on the single module instance. Every binding is unscoped, so each get call runs the
 * module method again.
 */
package com.evsavel.app.ui.poi;

import android.content.Context;

import com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractorImpl;
import com.evsavel.app.features.poi.interactors.LikeExperienceInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.adapter.PoiExperienceAdapter;
import com.evsavel.app.ui.tours.component.TourRiverPresenter;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.poi.interactors.GetPoiInteractor;
import unnamed.GetPoiInteractorImpl;
import com.evsavel.app.features.my_pois.detail.RatingPoi;
import com.evsavel.app.features.my_pois.detail.RatingPoiImpl;
import com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractor;
import com.evsavel.app.features.poi.interactors.LikeExperienceInteractor;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;
import unnamed.ClickOutBuilder;
import unnamed.TourClickTrack;
import unnamed.ImageLoader;

public final class OnlinePoiFragmentModule$$ModuleAdapter extends ModuleAdapter<OnlinePoiFragmentModule> {
  /**
   * These are the entry points the graph may build from this module; the members/ prefix marks a
   * key for injecting a class's fields rather than for a provided instance.
   */
  private static final String[] INJECTS = new String[] {
      "members/com.evsavel.app.ui.poi.PoiPresenter",
      "members/com.evsavel.app.ui.poi.PoiFragment",
      "members/com.evsavel.app.ui.tours.component.TourRiverPresenter",
  };
  /**
   * Empty, so this module requests no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  /**
   * No modules are included, so any key these bindings need but do not provide, such as Router or
   * ImageLoader, must be supplied by another module in the same graph.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public OnlinePoiFragmentModule$$ModuleAdapter() {
    // After the arrays come overrides false (these bindings may not replace others with the same
    // key), complete false (dependencies may be satisfied by other modules) and library true
    // (unused bindings are not reported as errors).
    super(OnlinePoiFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public OnlinePoiFragmentModule newModule() {
    // The no-argument constructor is enough because the module keeps no state; getBindings stores
    // this one instance in every binding below.
    return new OnlinePoiFragmentModule();
  }

  @Override
  public void getBindings(BindingsGroup map, OnlinePoiFragmentModule module) {
    // The linker matches these key strings exactly against what injection sites request, so each
    // one must match the key its consumers ask for.
    map.contributeProvidesBinding("com.evsavel.app.domain.poi.GetPoiInteractor", new EvsavelApp_evsavelReleaseProvidesAdapter_3(module));
    map.contributeProvidesBinding("com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractor", new EvsavelApp_evsavelReleaseProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.poi.interactors.LikeExperienceInteractor", new EvsavelApp_evsavelReleaseProvidesAdapter_2(module));
    map.contributeProvidesBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", new EvsavelApp_evsavelReleaseProvidesAdapter_5(module));
    map.contributeProvidesBinding("com.evsavel.app.domain.pois_rating.detail.RatingPoi", new EvsavelApp_evsavelReleaseProvidesAdapter_4(module));
    // This binding is both offered to the graph and consumed by the PoiExperienceAdapter binding,
    // which requests the same key in its attach.
    map.contributeProvidesBinding("com.evsavel.app.ui.tours.component.TourRiverPresenter", new ProvidesTourRiverPresenterProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.ui.adapter.PoiExperienceAdapter", new ProvidesOnlinePoiExperienceAdapterProvidesAdapter(module));
  }

  /**
   * Provides-style Dagger Adapter for {@link com.evsavel.app.ui.poi.OnlinePoiFragmentModule#providesOnlinePoiExperienceAdapter(com.evsavel.app.ui.tours.component.TourRiverPresenter,android.content.Context,UserAccountsRepository,ImageLoader)}.
   */
  public static final class ProvidesOnlinePoiExperienceAdapterProvidesAdapter extends ProvidesBinding<PoiExperienceAdapter> {
    /**
     * The module instance passed in by getBindings; get delegates to it.
     */
    private final OnlinePoiFragmentModule module;
    /**
     * Each parameter binding is null until attach runs, so calling get before attach throws a
     * NullPointerException.
     */
    private Binding<TourRiverPresenter> presenterProvider;
    private Binding<Context> contextProvider;
    private Binding<UserAccountsRepository> userAccountsRepositoryProvider;
    private Binding<ImageLoader> imageLoaderProvider;

    public ProvidesOnlinePoiExperienceAdapterProvidesAdapter(OnlinePoiFragmentModule module) {
      // false makes the binding unscoped, so the graph calls get for every request; the last two
      // arguments name the module and method this binding stands for.
      super("com.evsavel.app.ui.adapter.PoiExperienceAdapter", false, "com.evsavel.app.ui.poi.OnlinePoiFragmentModule", "providesOnlinePoiExperienceAdapter");
      this.module = module;
      // Library mode keeps full-graph validation from flagging this binding when nothing requests
      // it.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The module class is passed as the requester, and this class's loader is used to find the
      // binding for each key; the presenter resolves to this module's own TourRiverPresenter
      // binding.
      presenterProvider = (Binding<TourRiverPresenter>) linker.requestBinding("com.evsavel.app.ui.tours.component.TourRiverPresenter", OnlinePoiFragmentModule.class, getClass().getClassLoader());
      // The key carries the @Named qualifier, so only a Context bound as Named("ActivityContext")
      // satisfies it, not a plain Context binding.
      contextProvider = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ActivityContext)/android.content.Context", OnlinePoiFragmentModule.class, getClass().getClassLoader());
      userAccountsRepositoryProvider = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", OnlinePoiFragmentModule.class, getClass().getClassLoader());
      imageLoaderProvider = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", OnlinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting all four parameter bindings lets the graph validate them and detect cycles
      // before any get call; nothing is member-injected, so the second set is left untouched.
      getBindings.add(presenterProvider);
      getBindings.add(contextProvider);
      getBindings.add(userAccountsRepositoryProvider);
      getBindings.add(imageLoaderProvider);
    }

    @Override
    public PoiExperienceAdapter get() {
      // Parameters are fetched in the method's declared order, and because the presenter binding
      // is unscoped, each adapter built here receives a TourRiverPresenter newly created by
      // providesTourRiverPresenter.
      return module.providesOnlinePoiExperienceAdapter(presenterProvider.get(), contextProvider.get(), userAccountsRepositoryProvider.get(), imageLoaderProvider.get());
    }
  }

  /**
   * Provides-style Dagger Adapter for {@link com.evsavel.app.ui.poi.OnlinePoiFragmentModule#providesTourRiverPresenter(com.evsavel.app.navigation.Router,com.evsavel.app.tracking.tours.ClickOutBuilder,com.evsavel.app.tracking.tours.TourClickTrack)}.
   */
  public static final class ProvidesTourRiverPresenterProvidesAdapter extends ProvidesBinding<TourRiverPresenter> {
    private final OnlinePoiFragmentModule module;
    /**
     * Filled by attach; this module provides none of these three keys, so other modules in the
     * graph must bind them.
     */
    private Binding<Router> routerProvider;
    private Binding<ClickOutBuilder> clickOutBuilderProvider;
    private Binding<TourClickTrack> tourClickTrackProvider;

    public ProvidesTourRiverPresenterProvidesAdapter(OnlinePoiFragmentModule module) {
      super("com.evsavel.app.ui.tours.component.TourRiverPresenter", false, "com.evsavel.app.ui.poi.OnlinePoiFragmentModule", "providesTourRiverPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      routerProvider = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", OnlinePoiFragmentModule.class, getClass().getClassLoader());
      clickOutBuilderProvider = (Binding<ClickOutBuilder>) linker.requestBinding("com.evsavel.app.tracking.tours.ClickOutBuilder", OnlinePoiFragmentModule.class, getClass().getClassLoader());
      tourClickTrackProvider = (Binding<TourClickTrack>) linker.requestBinding("com.evsavel.app.tracking.tours.TourClickTrack", OnlinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All three are plain get dependencies, reported so that a missing Router or tracking
      // binding fails validation rather than the first get call.
      getBindings.add(routerProvider);
      getBindings.add(clickOutBuilderProvider);
      getBindings.add(tourClickTrackProvider);
    }

    @Override
    public TourRiverPresenter get() {
      // Each call constructs a new TourRiverPresenter, so two injection sites asking for this key
      // receive two distinct presenters.
      return module.providesTourRiverPresenter(routerProvider.get(), clickOutBuilderProvider.get(), tourClickTrackProvider.get());
    }
  }

  /**
   * Provides-style Dagger Adapter for {@link com.evsavel.app.ui.poi.OnlinePoiFragmentModule#providesRatingPoi(com.evsavel.app.domain.pois_rating.detail.RatingPoiImpl)}.
   */
  public static final class EvsavelApp_evsavelReleaseProvidesAdapter_4 extends ProvidesBinding<RatingPoi> {
    private final OnlinePoiFragmentModule module;
    /**
     * Resolved by key in attach; this module has no binding for RatingPoiImpl, so the linker must
     * find one elsewhere.
     */
    private Binding<RatingPoiImpl> ratingPoiImplProvider;

    public EvsavelApp_evsavelReleaseProvidesAdapter_4(OnlinePoiFragmentModule module) {
      super("com.evsavel.app.domain.pois_rating.detail.RatingPoi", false, "com.evsavel.app.ui.poi.OnlinePoiFragmentModule", "providesRatingPoi$EvsavelApp_evsavelRelease");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      ratingPoiImplProvider = (Binding<RatingPoiImpl>) linker.requestBinding("com.evsavel.app.domain.pois_rating.detail.RatingPoiImpl", OnlinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ratingPoiImplProvider);
    }

    @Override
    public RatingPoi get() {
      // The implementation instance is returned unchanged as the interface, so a RatingPoi request
      // gets whatever the RatingPoiImpl binding yields.
      return module.providesRatingPoi(ratingPoiImplProvider.get());
    }
  }

  /**
   * Provides-style Dagger Adapter for {@link com.evsavel.app.ui.poi.OnlinePoiFragmentModule#providesSavePoiInteractor(com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl)}.
   */
  public static final class EvsavelApp_evsavelReleaseProvidesAdapter_5 extends ProvidesBinding<SavePoiInteractor> {
    private final OnlinePoiFragmentModule module;
    /**
     * Null until attach assigns the implementation's binding.
     */
    private Binding<SavePoiInteractorImpl> savePoiInteractorImplProvider;

    public EvsavelApp_evsavelReleaseProvidesAdapter_5(OnlinePoiFragmentModule module) {
      super("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", false, "com.evsavel.app.ui.poi.OnlinePoiFragmentModule", "providesSavePoiInteractor$EvsavelApp_evsavelRelease");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The interface binding depends only on the implementation's key, so building a
      // SavePoiInteractor means building a SavePoiInteractorImpl.
      savePoiInteractorImplProvider = (Binding<SavePoiInteractorImpl>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl", OnlinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(savePoiInteractorImplProvider);
    }

    @Override
    public SavePoiInteractor get() {
      // The module returns its argument as is, so this acts as an alias from the interface key to
      // the implementation binding.
      return module.providesSavePoiInteractor(savePoiInteractorImplProvider.get());
    }
  }

  /**
   * Provides-style Dagger Adapter for {@link com.evsavel.app.ui.poi.OnlinePoiFragmentModule#providesLikeExperienceInteractor(com.evsavel.app.features.poi.interactors.LikeExperienceInteractorImpl)}.
   */
  public static final class EvsavelApp_evsavelReleaseProvidesAdapter_2 extends ProvidesBinding<LikeExperienceInteractor> {
    private final OnlinePoiFragmentModule module;
    private Binding<LikeExperienceInteractorImpl> likeExperienceInteractorImplProvider;

    public EvsavelApp_evsavelReleaseProvidesAdapter_2(OnlinePoiFragmentModule module) {
      super("com.evsavel.app.features.poi.interactors.LikeExperienceInteractor", false, "com.evsavel.app.ui.poi.OnlinePoiFragmentModule", "providesLikeExperienceInteractor$EvsavelApp_evsavelRelease");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Same alias pattern: the interface key is served by looking up the implementation class's
      // own binding.
      likeExperienceInteractorImplProvider = (Binding<LikeExperienceInteractorImpl>) linker.requestBinding("com.evsavel.app.features.poi.interactors.LikeExperienceInteractorImpl", OnlinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(likeExperienceInteractorImplProvider);
    }

    @Override
    public LikeExperienceInteractor get() {
      // Any scoping of LikeExperienceInteractorImpl carries through, since this binding adds none
      // and returns the same object.
      return module.providesLikeExperienceInteractor(likeExperienceInteractorImplProvider.get());
    }
  }

  /**
   * Provides-style Dagger Adapter for {@link com.evsavel.app.ui.poi.OnlinePoiFragmentModule#providesCommentsInteractor(com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractorImpl)}.
   */
  public static final class EvsavelApp_evsavelReleaseProvidesAdapter extends ProvidesBinding<GetPoiCommentsInteractor> {
    private final OnlinePoiFragmentModule module;
    private Binding<GetPoiCommentsInteractorImpl> getPoiCommentsInteractorImplProvider;

    public EvsavelApp_evsavelReleaseProvidesAdapter(OnlinePoiFragmentModule module) {
      super("com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractor", false, "com.evsavel.app.ui.poi.OnlinePoiFragmentModule", "providesCommentsInteractor$EvsavelApp_evsavelRelease");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The implementation key is a different string from the interface key registered in
      // getBindings, so the binding never requests itself and cannot loop.
      getPoiCommentsInteractorImplProvider = (Binding<GetPoiCommentsInteractorImpl>) linker.requestBinding("com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractorImpl", OnlinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(getPoiCommentsInteractorImplProvider);
    }

    @Override
    public GetPoiCommentsInteractor get() {
      // A single dependency, so each call costs one lookup plus one call to the module method.
      return module.providesCommentsInteractor(getPoiCommentsInteractorImplProvider.get());
    }
  }

  /**
   * Provides-style Dagger Adapter for {@link com.evsavel.app.ui.poi.OnlinePoiFragmentModule#providesPoiInteractor(com.evsavel.app.domain.poi.GetPoiInteractorImpl)}.
   */
  public static final class EvsavelApp_evsavelReleaseProvidesAdapter_3 extends ProvidesBinding<GetPoiInteractor> {
    private final OnlinePoiFragmentModule module;
    private Binding<GetPoiInteractorImpl> getPoiInteractorImplProvider;

    public EvsavelApp_evsavelReleaseProvidesAdapter_3(OnlinePoiFragmentModule module) {
      super("com.evsavel.app.domain.poi.GetPoiInteractor", false, "com.evsavel.app.ui.poi.OnlinePoiFragmentModule", "providesPoiInteractor$EvsavelApp_evsavelRelease");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requested from the linker like the other implementation keys; if no module or injectable
      // class supplies it, linking fails for every consumer of the interface.
      getPoiInteractorImplProvider = (Binding<GetPoiInteractorImpl>) linker.requestBinding("com.evsavel.app.domain.poi.GetPoiInteractorImpl", OnlinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(getPoiInteractorImplProvider);
    }

    @Override
    public GetPoiInteractor get() {
      // The implementation is returned as the interface with no wrapping.
      return module.providesPoiInteractor(getPoiInteractorImplProvider.get());
    }
  }
}
