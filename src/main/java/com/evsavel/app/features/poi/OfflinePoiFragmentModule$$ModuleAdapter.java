/*
 * Wires OfflinePoiFragmentModule into a Dagger 1 object graph without reflection. The adapter
 * states the module's entry points and flags, creates the module instance, and registers seven
 * provides bindings, each keyed by the fully qualified name of an interface. Every nested binding
 * follows the same cycle: the linker calls attach to resolve the binding of a concrete
 * implementation class, getDependencies reports that binding for graph validation, and get asks it
 * for an instance and passes that instance through the matching module method. A binding's only
 * state is the module reference and the resolved implementation binding, so attach must run before
 * get.
 */
package com.evsavel.app.features.poi;

import com.evsavel.app.features.my_pois.detail.RatingPoiImpl;
import com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractorImpl;
import com.evsavel.app.features.poi.interactors.GetPoiInteractorImpl;
import com.evsavel.app.features.poi.interactors.LikeExperienceInteractorImpl;
import com.evsavel.app.features.poi.interactors.ReportPoiInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;
import com.evsavel.app.ui.adapter.OfflinePoiExperiencesAdapter;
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
 * Registers the provides bindings of {@link OfflinePoiFragmentModule} with the object graph.
 */
public final class OfflinePoiFragmentModule$$ModuleAdapter extends ModuleAdapter<OfflinePoiFragmentModule> {
  /**
   * Members-injection keys are the class name with a "members/" prefix, so the graph can inject
   * fields of PoiPresenter and PoiFragment from the bindings registered below.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.features.poi.PoiPresenter", "members/com.evsavel.app.ui.fragments.PoiFragment", };
  /**
   * There are no static injections and no included modules, so every binding this module adds
   * comes from getBindings.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public OfflinePoiFragmentModule$$ModuleAdapter() {
    // complete is false because the implementation classes requested in each attach are not
    // provided by this module and must be resolved elsewhere in the graph. library is true, so
    // bindings that no injectee asks for are not reported. overrides is false, so these bindings
    // do not replace others with the same key.
    super(OfflinePoiFragmentModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public OfflinePoiFragmentModule newModule() {
    // The module class has no fields, so a fresh instance made with the no-argument constructor is
    // all the bindings need.
    return new OfflinePoiFragmentModule();
  }

  @Override
  public void getBindings(BindingsGroup map, OfflinePoiFragmentModule module) {
    // Keys are the interface names that injectees request, not the implementation names.
    // OnlinePoiFragmentModule's adapter registers the same seven keys, so the module chosen for a
    // graph decides what each key yields.
    map.contributeProvidesBinding("com.evsavel.app.features.poi.interactors.GetPoiInteractor", new ProvidesPoiInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractor", new ProvidesCommentsInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.poi.interactors.LikeExperienceInteractor", new ProvidesLikeExperienceInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.poi.interactors.ReportPoiInteractor", new ProvidesReportPoiInteractorProvidesAdapter(module));
    // This is the one key whose implementation differs between the offline and online modules:
    // here it resolves through OfflinePoiExperiencesAdapter.
    map.contributeProvidesBinding("com.evsavel.app.ui.adapter.PoiExperienceAdapter", new ProvidesPoiExperienceAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", new ProvidesSavePoiInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.my_pois.detail.RatingPoi", new ProvidesRatingPoiProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider#get()}
   * to inject dependencies and call
   * {@link OfflinePoiFragmentModule#providesPoiInteractor}.
   */
  public static final class ProvidesPoiInteractorProvidesAdapter extends ProvidesBinding<GetPoiInteractor> {
    /**
     * Shared by every get call. Because the module has no fields, calls on it keep no state
     * between them.
     */
    private final OfflinePoiFragmentModule module;
    /**
     * Null until attach runs, and both getDependencies and get read it.
     */
    private Binding<GetPoiInteractorImpl> impl;

    public ProvidesPoiInteractorProvidesAdapter(OfflinePoiFragmentModule module) {
      // The arguments are the provided key, then false for not singleton, so each get goes through
      // the module method again, then the module and method names that identify where this binding
      // comes from.
      super("com.evsavel.app.features.poi.interactors.GetPoiInteractor", false, "com.evsavel.app.features.poi.OfflinePoiFragmentModule", "providesPoiInteractor");
      this.module = module;
      // Marked as library so the graph does not flag this binding when nothing injects
      // GetPoiInteractor.
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // Resolves the implementation by its class-name key, records OfflinePoiFragmentModule as the
      // requester, and loads it with this adapter's own class loader. The cast is unchecked and
      // depends on the key matching the declared type.
      impl = (Binding<GetPoiInteractorImpl>) linker.requestBinding("com.evsavel.app.features.poi.interactors.GetPoiInteractorImpl", OfflinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting impl as a get dependency lets graph validation check that GetPoiInteractorImpl
      // can be built. Nothing is added to injectMembersBindings because this binding injects no
      // fields itself.
      getBindings.add(impl);
    }

    @Override 
    public GetPoiInteractor get() {
      // For example, impl.get() returns a GetPoiInteractorImpl, providesPoiInteractor hands back
      // that same object, and the caller receives it typed as GetPoiInteractor. Whether the object
      // is new on each call depends on the implementation's own binding, not on this one.
      return module.providesPoiInteractor(impl.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider#get()}
   * to inject dependencies and call
   * {@link OfflinePoiFragmentModule#providesCommentsInteractor}.
   */
  public static final class ProvidesCommentsInteractorProvidesAdapter extends ProvidesBinding<GetPoiCommentsInteractor> {
    private final OfflinePoiFragmentModule module;
    /**
     * Set in attach from the GetPoiCommentsInteractorImpl key, and null before that.
     */
    private Binding<GetPoiCommentsInteractorImpl> impl;

    public ProvidesCommentsInteractorProvidesAdapter(OfflinePoiFragmentModule module) {
      super("com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractor", false, "com.evsavel.app.features.poi.OfflinePoiFragmentModule", "providesCommentsInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // The lookup works the same way as for the poi interactor, with this module recorded as the
      // requester of GetPoiCommentsInteractorImpl.
      impl = (Binding<GetPoiCommentsInteractorImpl>) linker.requestBinding("com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractorImpl", OfflinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declares the one binding that get uses, so validation fails early if the comments
      // implementation cannot be built.
      getBindings.add(impl);
    }

    @Override 
    public GetPoiCommentsInteractor get() {
      // Returns the comments implementation unchanged, upcast to GetPoiCommentsInteractor.
      return module.providesCommentsInteractor(impl.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider#get()}
   * to inject dependencies and call
   * {@link OfflinePoiFragmentModule#providesLikeExperienceInteractor}.
   */
  public static final class ProvidesLikeExperienceInteractorProvidesAdapter extends ProvidesBinding<LikeExperienceInteractor> {
    private final OfflinePoiFragmentModule module;
    /**
     * Holds the binding for the concrete like-experience class, and is null until attach runs.
     */
    private Binding<LikeExperienceInteractorImpl> impl;

    public ProvidesLikeExperienceInteractorProvidesAdapter(OfflinePoiFragmentModule module) {
      super("com.evsavel.app.features.poi.interactors.LikeExperienceInteractor", false, "com.evsavel.app.features.poi.OfflinePoiFragmentModule", "providesLikeExperienceInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // The key string must match LikeExperienceInteractorImpl's fully qualified name exactly, or
      // the linker cannot resolve the dependency.
      impl = (Binding<LikeExperienceInteractorImpl>) linker.requestBinding("com.evsavel.app.features.poi.interactors.LikeExperienceInteractorImpl", OfflinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override 
    public LikeExperienceInteractor get() {
      // Passes the resolved implementation through providesLikeExperienceInteractor, which returns
      // it as the LikeExperienceInteractor interface.
      return module.providesLikeExperienceInteractor(impl.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider#get()}
   * to inject dependencies and call
   * {@link OfflinePoiFragmentModule#providesReportPoiInteractor}.
   */
  public static final class ProvidesReportPoiInteractorProvidesAdapter extends ProvidesBinding<ReportPoiInteractor> {
    private final OfflinePoiFragmentModule module;
    /**
     * Holds the binding for ReportPoiInteractorImpl once attach has run.
     */
    private Binding<ReportPoiInteractorImpl> impl;

    public ProvidesReportPoiInteractorProvidesAdapter(OfflinePoiFragmentModule module) {
      super("com.evsavel.app.features.poi.interactors.ReportPoiInteractor", false, "com.evsavel.app.features.poi.OfflinePoiFragmentModule", "providesReportPoiInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // Requests the report implementation with this module recorded as the requester.
      impl = (Binding<ReportPoiInteractorImpl>) linker.requestBinding("com.evsavel.app.features.poi.interactors.ReportPoiInteractorImpl", OfflinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override 
    public ReportPoiInteractor get() {
      // Returns the same ReportPoiInteractorImpl object that the linked binding produced, typed as
      // ReportPoiInteractor.
      return module.providesReportPoiInteractor(impl.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider#get()}
   * to inject dependencies and call
   * {@link OfflinePoiFragmentModule#providesPoiExperienceAdapter}.
   */
  public static final class ProvidesPoiExperienceAdapterProvidesAdapter extends ProvidesBinding<PoiExperienceAdapter> {
    private final OfflinePoiFragmentModule module;
    /**
     * Bound to the offline experiences adapter class, which is why a PoiExperienceAdapter injected
     * through this module is the offline variant.
     */
    private Binding<OfflinePoiExperiencesAdapter> impl;

    public ProvidesPoiExperienceAdapterProvidesAdapter(OfflinePoiFragmentModule module) {
      super("com.evsavel.app.ui.adapter.PoiExperienceAdapter", false, "com.evsavel.app.features.poi.OfflinePoiFragmentModule", "providesPoiExperienceAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // This key names OfflinePoiExperiencesAdapter in the ui.adapter package, so changing the
      // offline adapter's class or package means updating this string.
      impl = (Binding<OfflinePoiExperiencesAdapter>) linker.requestBinding("com.evsavel.app.ui.adapter.OfflinePoiExperiencesAdapter", OfflinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override 
    public PoiExperienceAdapter get() {
      // Calls providesPoiExperienceAdapter, the method name used by the offline module. The online
      // module's method is providesExperienceAdapter, although both bind the same key.
      return module.providesPoiExperienceAdapter(impl.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider#get()}
   * to inject dependencies and call
   * {@link OfflinePoiFragmentModule#providesSavePoiInteractor}.
   */
  public static final class ProvidesSavePoiInteractorProvidesAdapter extends ProvidesBinding<SavePoiInteractor> {
    private final OfflinePoiFragmentModule module;
    /**
     * The implementation lives in the savedtrips package, unlike the poi interactors, and the key
     * below must follow it.
     */
    private Binding<SavePoiInteractorImpl> impl;

    public ProvidesSavePoiInteractorProvidesAdapter(OfflinePoiFragmentModule module) {
      super("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", false, "com.evsavel.app.features.poi.OfflinePoiFragmentModule", "providesSavePoiInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // Requests SavePoiInteractorImpl from the savedtrips package with this module recorded as
      // the requester.
      impl = (Binding<SavePoiInteractorImpl>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl", OfflinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override 
    public SavePoiInteractor get() {
      // Returns the save implementation unchanged, typed as SavePoiInteractor.
      return module.providesSavePoiInteractor(impl.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider#get()}
   * to inject dependencies and call
   * {@link OfflinePoiFragmentModule#providesRatingPoi}.
   */
  public static final class ProvidesRatingPoiProvidesAdapter extends ProvidesBinding<RatingPoi> {
    private final OfflinePoiFragmentModule module;
    /**
     * The binding for the rating implementation from the my_pois detail package, and null before
     * attach.
     */
    private Binding<RatingPoiImpl> impl;

    public ProvidesRatingPoiProvidesAdapter(OfflinePoiFragmentModule module) {
      super("com.evsavel.app.features.my_pois.detail.RatingPoi", false, "com.evsavel.app.features.poi.OfflinePoiFragmentModule", "providesRatingPoi");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // Resolves RatingPoiImpl by its full class name, again with this module recorded as the
      // requester.
      impl = (Binding<RatingPoiImpl>) linker.requestBinding("com.evsavel.app.features.my_pois.detail.RatingPoiImpl", OfflinePoiFragmentModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override 
    public RatingPoi get() {
      // Like the other six bindings, this one creates nothing itself: it forwards the linked
      // RatingPoiImpl through providesRatingPoi as a RatingPoi.
      return module.providesRatingPoi(impl.get());
    }
  }
}
