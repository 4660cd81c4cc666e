/*
 * Adapts SavedTripsModule to Dagger's runtime graph by registering four ProvidesBindings, each
 * mapping a saved-trips interactor interface key to its Impl class. All four adapters follow the
 * same lifecycle. The constructor records the key and the module. attach() asks the Linker for the
 * Impl binding, and getDependencies() reports that binding for graph checks. get() then passes
 * impl.get() through the matching module method. Every adapter shares the single module instance
 * given to getBindings, so a new provides method in SavedTripsModule needs both an adapter class
 * and a contributeProvidesBinding line here.
 */
package com.evsavel.app.features.main.modules;

import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.MergeListsInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractorImpl;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor;
import com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractor;
import com.evsavel.app.features.savedtrips.interactors.MergeListsInteractor;
import com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractor;

/**
 * Creates the module and contributes its {@code @Provides} bindings.
 */
public final class SavedTripsModule$$ModuleAdapter extends ModuleAdapter<SavedTripsModule> {
  /**
   * Entries prefixed with members/ are members-injection keys. They name the presenter and
   * fragment this module may inject, mirroring the injects list on SavedTripsModule.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.features.savedtrips.SavedTripsPresenter", "members/com.evsavel.app.ui.fragments.SavedTripsFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {};
  private static final Class<?>[] INCLUDES = new Class<?>[] {};

  public SavedTripsModule$$ModuleAdapter() {
    // The flags are overrides false, complete false and library true. Because complete is false,
    // the Impl bindings requested in attach() can come from other modules in the same graph.
    super(SavedTripsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public SavedTripsModule newModule() {
    return new SavedTripsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, SavedTripsModule module) {
    // Each key must equal the interface's fully qualified name exactly, because a request for that
    // type looks up the same string.
    map.contributeProvidesBinding("com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractor", new ProvidesGetSavedTripsInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractor", new ProvidesRemoveSavedTripInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor", new ProvidesDeleteDownloadedListInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.savedtrips.interactors.MergeListsInteractor", new ProvidesMergeListsInteractorProvidesAdapter(module));
  }

  /**
   * Injects the {@link SavedTripsModule#providesGetSavedTripsInteractor(GetSavedTripsInteractorImpl)} method, invoking it to satisfy a binding request.
   */
  public static final class ProvidesGetSavedTripsInteractorProvidesAdapter extends ProvidesBinding<GetSavedTripsInteractor> {
    /**
     * This is the same module object for all four adapters, taken from getBindings.
     */
    private final SavedTripsModule module;
    /**
     * This is the Impl's binding, resolved in attach(); its result is what get() hands to the
     * provides method.
     */
    private Binding<GetSavedTripsInteractorImpl> impl;

    public ProvidesGetSavedTripsInteractorProvidesAdapter(SavedTripsModule module) {
      // Because the singleton flag is false, each get() reaches impl.get() again rather than
      // reusing an earlier result.
      super("com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractor", false, "com.evsavel.app.features.main.modules.SavedTripsModule", "providesGetSavedTripsInteractor");
      this.module = module;
      // This marks the binding as library, so the graph's unused-binding check does not report it
      // when nothing requests GetSavedTripsInteractor.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The Impl's class name is the lookup key, and SavedTripsModule is recorded as the
      // requester.
      impl = (Binding<GetSavedTripsInteractorImpl>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl", SavedTripsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only impl is reported, as a get-dependency, so graph validation knows this binding needs
      // it. injectMembersBindings is left untouched.
      getBindings.add(impl);
    }

    @Override
    public GetSavedTripsInteractor get() {
      // This delegates to the module, which returns the Impl as GetSavedTripsInteractor.
      return module.providesGetSavedTripsInteractor(impl.get());
    }
  }

  /**
   * Injects the {@link SavedTripsModule#providesRemoveSavedTripInteractor(RemoveSavedTripInteractorImpl)} method, invoking it to satisfy a binding request.
   */
  public static final class ProvidesRemoveSavedTripInteractorProvidesAdapter extends ProvidesBinding<RemoveSavedTripInteractor> {
    private final SavedTripsModule module;
    /**
     * This is filled by attach() and read by get(); it is null before linking.
     */
    private Binding<RemoveSavedTripInteractorImpl> impl;

    public ProvidesRemoveSavedTripInteractorProvidesAdapter(SavedTripsModule module) {
      // The method-name string must match providesRemoveSavedTripInteractor on SavedTripsModule.
      // The non-singleton flag means no caching at this level.
      super("com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractor", false, "com.evsavel.app.features.main.modules.SavedTripsModule", "providesRemoveSavedTripInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // This looks up RemoveSavedTripInteractorImpl by its class name and records SavedTripsModule
      // as the one that needs it.
      impl = (Binding<RemoveSavedTripInteractorImpl>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractorImpl", SavedTripsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override
    public RemoveSavedTripInteractor get() {
      // Each call runs the provides method on the current impl.get() result.
      return module.providesRemoveSavedTripInteractor(impl.get());
    }
  }

  /**
   * Injects the {@link SavedTripsModule#providesDeleteDownloadedListInteractor(DeleteDownloadedListInteractorImpl)} method, invoking it to satisfy a binding request.
   */
  public static final class ProvidesDeleteDownloadedListInteractorProvidesAdapter extends ProvidesBinding<DeleteDownloadedListInteractor> {
    private final SavedTripsModule module;
    /**
     * The binding for DeleteDownloadedListInteractorImpl is assigned in attach() before any get().
     */
    private Binding<DeleteDownloadedListInteractorImpl> impl;

    public ProvidesDeleteDownloadedListInteractorProvidesAdapter(SavedTripsModule module) {
      super("com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor", false, "com.evsavel.app.features.main.modules.SavedTripsModule", "providesDeleteDownloadedListInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // This requests the concrete Impl class, not the interface. Requesting the interface key
      // would point back at this same adapter.
      impl = (Binding<DeleteDownloadedListInteractorImpl>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl", SavedTripsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // This reports the single Impl dependency so the graph can check it is satisfiable.
      getBindings.add(impl);
    }

    @Override
    public DeleteDownloadedListInteractor get() {
      // This passes the Impl through providesDeleteDownloadedListInteractor and returns it as the
      // interface.
      return module.providesDeleteDownloadedListInteractor(impl.get());
    }
  }

  /**
   * Injects the {@link SavedTripsModule#providesMergeListsInteractor(MergeListsInteractorImpl)} method, invoking it to satisfy a binding request.
   */
  public static final class ProvidesMergeListsInteractorProvidesAdapter extends ProvidesBinding<MergeListsInteractor> {
    private final SavedTripsModule module;
    /**
     * This holds the binding of MergeListsInteractorImpl once linking has run.
     */
    private Binding<MergeListsInteractorImpl> impl;

    public ProvidesMergeListsInteractorProvidesAdapter(SavedTripsModule module) {
      super("com.evsavel.app.features.savedtrips.interactors.MergeListsInteractor", false, "com.evsavel.app.features.main.modules.SavedTripsModule", "providesMergeListsInteractor");
      this.module = module;
      // As with the other three adapters, the library flag exempts this binding from
      // unused-binding reports.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The lookup key is the Impl's fully qualified class name, and the class loader comes from
      // this adapter.
      impl = (Binding<MergeListsInteractorImpl>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.MergeListsInteractorImpl", SavedTripsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override
    public MergeListsInteractor get() {
      // This delegates to providesMergeListsInteractor with a fresh call to impl.get().
      return module.providesMergeListsInteractor(impl.get());
    }
  }
}
