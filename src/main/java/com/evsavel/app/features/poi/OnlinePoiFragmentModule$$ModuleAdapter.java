/*
 * Wires OnlinePoiFragmentModule into a Dagger 1 object graph. The adapter lists the classes the
 * module may inject, creates the module instance, and registers seven provides bindings keyed by
 * interface names. During linking, each binding's attach resolves the binding of a concrete class
 * and stores it in impl. getDependencies hands that binding to graph validation, and get obtains
 * an instance from it and returns it through the module's matching method, so attach has to come
 * before get. The keys match those of the offline module, and only the experience adapter resolves
 * to a different class.
 */
package com.evsavel.app.features.poi;

import com.evsavel.app.features.my_pois.detail.RatingPoiImpl;
import com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractorImpl;
import com.evsavel.app.features.poi.interactors.GetPoiInteractorImpl;
import com.evsavel.app.features.poi.interactors.LikeExperienceInteractorImpl;
import com.evsavel.app.features.poi.interactors.ReportPoiInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;
import com.evsavel.app.ui.adapter.OnlinePoiExperienceAdapter;
import com.evsavel.app.ui.adapter.PoiExperienceAdapter;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractor;
import com.evsavel.app.features.poi.interactors.GetPoiInteractor;
import com.evsavel.app.features.poi.interactors.LikeExperienceInteractor;
import dagger.internal.ModuleAdapter;
import com.evsavel.app.features.poi.interactors.ReportPoiInteractor;
import com.evsavel.app.features.my_pois.detail.RatingPoi;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;

/**
 * Registers the provides bindings of {@link OnlinePoiFragmentModule} with the object graph.
 */
public final class OnlinePoiFragmentModule$$ModuleAdapter extends ModuleAdapter<OnlinePoiFragmentModule> {
  /**
   * PoiPresenter and PoiFragment are the members-injection entry points, written as "members/"
   * plus the class name.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.features.poi.PoiPresenter", "members/com.evsavel.app.ui.fragments.PoiFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * With no includes, the seven bindings contributed in getBindings are all this module adds.
   */
  private static final Class<?>[] INCLUDES = { };

  public OnlinePoiFragmentModule$$ModuleAdapter() {
    // complete is false so that unresolved implementation classes are looked up in the rest of the
    // graph. library is true so that unused bindings are not flagged. overrides is false, so these
    // bindings do not replace bindings with the same key.
    super(OnlinePoiFragmentModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public OnlinePoiFragmentModule newModule() {
    // OnlinePoiFragmentModule has no fields, so each adapter binding just keeps this plain
    // instance.
    return new OnlinePoiFragmentModule();
  }

  @Override
  public void getBindings(BindingsGroup map, OnlinePoiFragmentModule module) {
    // Each binding is keyed by an interface name, so code that asks for GetPoiInteractor receives
    // whatever this module's method returns.
    map.contributeProvidesBinding("com.evsavel.app.features.poi.interactors.GetPoiInteractor", new ProvidesPoiInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractor", new ProvidesCommentsInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.poi.interactors.LikeExperienceInteractor", new ProvidesLikeExperienceInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.poi.interactors.ReportPoiInteractor", new ProvidesReportPoiInteractorProvidesAdapter(module));
    // The key is PoiExperienceAdapter, as in the offline module, but the binding here is named
    // after providesExperienceAdapter and resolves through OnlinePoiExperienceAdapter.
    map.contributeProvidesBinding("com.evsavel.app.ui.adapter.PoiExperienceAdapter", new ProvidesExperienceAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", new ProvidesSavePoiInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.my_pois.detail.RatingPoi", new ProvidesRatingPoiProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider#get()}
   * to inject dependencies and call
   * {@link OnlinePoiFragmentModule#providesPoiInteractor}.
   */
  public static final class ProvidesPoiInteractorProvidesAdapter extends ProvidesBinding<GetPoiInteractor> {
    private final OnlinePoiFragmentModule module;
    /**
     * Null until the linker calls attach. get would fail on it before then.
     */
    private Binding<GetPoiInteractorImpl> impl;

    public ProvidesPoiInteractorProvidesAdapter(OnlinePoiFragmentModule module) {
      // false marks the binding as not singleton, so every get calls providesPoiInteractor again.
      // The last two arguments name this module and the method as the source of the binding.
      super("com.evsavel.app.features.poi.interactors.GetPoiInteractor", false, "com.evsavel.app.features.poi.OnlinePoiFragmentModule", "providesPoiInteractor");
      this.module = module;
      // Library bindings are not reported when no injectee requests their key.
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // The cast is unchecked, so the key string and the declared Binding type have to name the
      // same class.
      impl = (Binding<GetPoiInteractorImpl>) linker.requestBinding("com.evsavel.app.features.poi.interactors.GetPoiInteractorImpl", OnlinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only impl is reported, because get needs nothing else and this binding injects no members.
      getBindings.add(impl);
    }

    @Override 
    public GetPoiInteractor get() {
      // Example: the linked binding yields a GetPoiInteractorImpl, and providesPoiInteractor
      // returns that exact object as a GetPoiInteractor.
      return module.providesPoiInteractor(impl.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider#get()}
   * to inject dependencies and call
   * {@link OnlinePoiFragmentModule#providesCommentsInteractor}.
   */
  public static final class ProvidesCommentsInteractorProvidesAdapter extends ProvidesBinding<GetPoiCommentsInteractor> {
    private final OnlinePoiFragmentModule module;
    /**
     * Resolved binding for the comments implementation, set by attach.
     */
    private Binding<GetPoiCommentsInteractorImpl> impl;

    public ProvidesCommentsInteractorProvidesAdapter(OnlinePoiFragmentModule module) {
      super("com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractor", false, "com.evsavel.app.features.poi.OnlinePoiFragmentModule", "providesCommentsInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // Requests GetPoiCommentsInteractorImpl with OnlinePoiFragmentModule recorded as the
      // requester, using this adapter's class loader.
      impl = (Binding<GetPoiCommentsInteractorImpl>) linker.requestBinding("com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractorImpl", OnlinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Lets validation confirm the comments implementation can be built before any get call.
      getBindings.add(impl);
    }

    @Override 
    public GetPoiCommentsInteractor get() {
      // Returns the implementation unchanged, typed as GetPoiCommentsInteractor.
      return module.providesCommentsInteractor(impl.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider#get()}
   * to inject dependencies and call
   * {@link OnlinePoiFragmentModule#providesLikeExperienceInteractor}.
   */
  public static final class ProvidesLikeExperienceInteractorProvidesAdapter extends ProvidesBinding<LikeExperienceInteractor> {
    private final OnlinePoiFragmentModule module;
    /**
     * Holds the LikeExperienceInteractorImpl binding once linking is done.
     */
    private Binding<LikeExperienceInteractorImpl> impl;

    public ProvidesLikeExperienceInteractorProvidesAdapter(OnlinePoiFragmentModule module) {
      super("com.evsavel.app.features.poi.interactors.LikeExperienceInteractor", false, "com.evsavel.app.features.poi.OnlinePoiFragmentModule", "providesLikeExperienceInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // The string key has to match the implementation's fully qualified name exactly for the
      // linker to find it.
      impl = (Binding<LikeExperienceInteractorImpl>) linker.requestBinding("com.evsavel.app.features.poi.interactors.LikeExperienceInteractorImpl", OnlinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override 
    public LikeExperienceInteractor get() {
      // Forwards the linked instance through providesLikeExperienceInteractor without wrapping it.
      return module.providesLikeExperienceInteractor(impl.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider#get()}
   * to inject dependencies and call
   * {@link OnlinePoiFragmentModule#providesReportPoiInteractor}.
   */
  public static final class ProvidesReportPoiInteractorProvidesAdapter extends ProvidesBinding<ReportPoiInteractor> {
    private final OnlinePoiFragmentModule module;
    /**
     * Binding for ReportPoiInteractorImpl, null before attach.
     */
    private Binding<ReportPoiInteractorImpl> impl;

    public ProvidesReportPoiInteractorProvidesAdapter(OnlinePoiFragmentModule module) {
      super("com.evsavel.app.features.poi.interactors.ReportPoiInteractor", false, "com.evsavel.app.features.poi.OnlinePoiFragmentModule", "providesReportPoiInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // Resolves the report implementation with this module recorded as the requester.
      impl = (Binding<ReportPoiInteractorImpl>) linker.requestBinding("com.evsavel.app.features.poi.interactors.ReportPoiInteractorImpl", OnlinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override 
    public ReportPoiInteractor get() {
      // Returns the same object the implementation binding produced, typed as ReportPoiInteractor.
      return module.providesReportPoiInteractor(impl.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider#get()}
   * to inject dependencies and call
   * {@link OnlinePoiFragmentModule#providesExperienceAdapter}.
   */
  public static final class ProvidesExperienceAdapterProvidesAdapter extends ProvidesBinding<PoiExperienceAdapter> {
    private final OnlinePoiFragmentModule module;
    /**
     * Bound to OnlinePoiExperienceAdapter, which is why PoiExperienceAdapter requests through this
     * module get the online variant.
     */
    private Binding<OnlinePoiExperienceAdapter> impl;

    public ProvidesExperienceAdapterProvidesAdapter(OnlinePoiFragmentModule module) {
      super("com.evsavel.app.ui.adapter.PoiExperienceAdapter", false, "com.evsavel.app.features.poi.OnlinePoiFragmentModule", "providesExperienceAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // The key names OnlinePoiExperienceAdapter in the ui.adapter package, so renaming or moving
      // that class means changing this string.
      impl = (Binding<OnlinePoiExperienceAdapter>) linker.requestBinding("com.evsavel.app.ui.adapter.OnlinePoiExperienceAdapter", OnlinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the online adapter binding so the graph checks it can be built.
      getBindings.add(impl);
    }

    @Override 
    public PoiExperienceAdapter get() {
      // Calls providesExperienceAdapter, the online module's method name, which differs from the
      // offline providesPoiExperienceAdapter for the same key.
      return module.providesExperienceAdapter(impl.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider#get()}
   * to inject dependencies and call
   * {@link OnlinePoiFragmentModule#providesSavePoiInteractor}.
   */
  public static final class ProvidesSavePoiInteractorProvidesAdapter extends ProvidesBinding<SavePoiInteractor> {
    private final OnlinePoiFragmentModule module;
    /**
     * Binding for the savedtrips implementation, filled in by attach.
     */
    private Binding<SavePoiInteractorImpl> impl;

    public ProvidesSavePoiInteractorProvidesAdapter(OnlinePoiFragmentModule module) {
      super("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", false, "com.evsavel.app.features.poi.OnlinePoiFragmentModule", "providesSavePoiInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // Looks up SavePoiInteractorImpl in the savedtrips package, not the poi interactors package.
      impl = (Binding<SavePoiInteractorImpl>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl", OnlinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override 
    public SavePoiInteractor get() {
      // Passes the save implementation through unchanged as a SavePoiInteractor.
      return module.providesSavePoiInteractor(impl.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider#get()}
   * to inject dependencies and call
   * {@link OnlinePoiFragmentModule#providesRatingPoi}.
   */
  public static final class ProvidesRatingPoiProvidesAdapter extends ProvidesBinding<RatingPoi> {
    private final OnlinePoiFragmentModule module;
    /**
     * Binding for RatingPoiImpl from the my_pois detail package, and null until attach.
     */
    private Binding<RatingPoiImpl> impl;

    public ProvidesRatingPoiProvidesAdapter(OnlinePoiFragmentModule module) {
      super("com.evsavel.app.features.my_pois.detail.RatingPoi", false, "com.evsavel.app.features.poi.OnlinePoiFragmentModule", "providesRatingPoi");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // Resolves the rating implementation with this module recorded as the requester.
      impl = (Binding<RatingPoiImpl>) linker.requestBinding("com.evsavel.app.features.my_pois.detail.RatingPoiImpl", OnlinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override 
    public RatingPoi get() {
      // Like the other bindings here, it builds nothing itself: it returns the linked
      // RatingPoiImpl as a RatingPoi.
      return module.providesRatingPoi(impl.get());
    }
  }
}
