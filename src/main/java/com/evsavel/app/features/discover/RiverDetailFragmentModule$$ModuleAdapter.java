/*
 * Lets the Dagger 1 object graph use RiverDetailFragmentModule: it reports the module's injection
 * roots and flags, creates the module, and registers one binding that serves SavePoiInteractor by
 * calling the module's provider method. The graph first calls getBindings to contribute that
 * binding. The linker then calls attach on it to resolve the SavePoiInteractorImpl binding. Only
 * after that can get be called.
 */
package com.evsavel.app.features.discover;

import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;

/**
 * A manager of modules and what they provide/inject.
 *
 * This class manages the following set of modules:
 * <ul>
 *   <li>{@link RiverDetailFragmentModule}
 * </ul>
 *
 * This class provides the following types:
 * <ul>
 *   <li>{@link SavePoiInteractor}
 * </ul>
 *
 * This class provides the following set types:
 * <ul>
 * </ul>
 *
 * This class injects the following types:
 * <ul>
 *   <li>{@link com.evsavel.app.features.discover.RiverDetailPresenter}
 *   <li>{@link com.evsavel.app.ui.fragments.RiverDetailFragment}
 * </ul>
 */
public final class RiverDetailFragmentModule$$ModuleAdapter extends ModuleAdapter<RiverDetailFragmentModule> {
  /**
   * Keys with the "members/" prefix name members-injection roots; these two mirror the injects
   * list on RiverDetailFragmentModule.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.features.discover.RiverDetailPresenter", "members/com.evsavel.app.ui.fragments.RiverDetailFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public RiverDetailFragmentModule$$ModuleAdapter() {
    // The flags mirror the module annotation: not an overriding module, not complete (dependencies
    // such as SavePoiInteractorImpl may come from other modules), and a library (bindings it
    // provides need not all be used).
    super(RiverDetailFragmentModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public RiverDetailFragmentModule newModule() {
    return new RiverDetailFragmentModule();
  }

  @Override @SuppressWarnings("unchecked")
  public void getBindings(BindingsGroup registry, RiverDetailFragmentModule module) {
    // The key is the interface's fully qualified name, so any request for SavePoiInteractor in
    // this graph resolves to this adapter.
    registry.contributeProvidesBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", new ProvidesSavePoiInteractorProvidesAdapter(module));
  }

  /**
   * Binding for SavePoiInteractor that keeps the module instance and pulls the provider method's
   * only argument from the graph.
   */
  public static final class ProvidesSavePoiInteractorProvidesAdapter extends ProvidesBinding<SavePoiInteractor> {
    private final RiverDetailFragmentModule module;
    /**
     * Null until attach runs, so calling get before linking throws NullPointerException.
     */
    private Binding<SavePoiInteractorImpl> savePoiInteractorBinding;

    public ProvidesSavePoiInteractorProvidesAdapter(RiverDetailFragmentModule module) {
      // false marks the binding as not a singleton, so each get calls the provider method again;
      // the last two arguments identify the module class and method.
      super("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", false, "com.evsavel.app.features.discover.RiverDetailFragmentModule", "providesSavePoiInteractor");
      this.module = module;
      // Matches the library flag the module adapter passes.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // RiverDetailFragmentModule is given as the requester, so a missing SavePoiInteractorImpl
      // binding is reported against this module.
      savePoiInteractorBinding = (Binding<SavePoiInteractorImpl>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl", RiverDetailFragmentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
      // Added to getBindings rather than injectBindings because the value is needed to call the
      // provider; the graph uses this set in its dependency checks.
      getBindings.add(savePoiInteractorBinding);
    }

    @Override
    public SavePoiInteractor get() {
      // The implementation comes from its own binding, whose scope decides whether it is new or
      // shared; the module returns it unchanged.
      return module.providesSavePoiInteractor(savePoiInteractorBinding.get());
    }
  }
}
