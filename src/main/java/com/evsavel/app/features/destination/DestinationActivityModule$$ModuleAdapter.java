/*
 * Dagger 1 module adapter for DestinationActivityModule: it tells the object graph which classes
 * the module may inject and contributes one provides binding per @Provides method. Each nested
 * adapter keeps the module instance and requests the binding of a concrete implementation in
 * attach. It lists that binding as a get dependency, and on get it passes the resolved
 * implementation to the matching module method, which returns it under its interface key. attach
 * has to run before get, because get dereferences the impl binding that attach sets.
 */
package com.evsavel.app.features.destination;

import com.evsavel.app.features.destination.interactors.GetDestinationByTextImpl;
import com.evsavel.app.features.destination.interactors.GetDestinationInteractorImpl;
import com.evsavel.app.features.destination.interactors.SaveDestinationInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import com.evsavel.app.features.destination.interactors.GetDestinationByTextInteractor;
import com.evsavel.app.features.destination.interactors.GetDestinationInteractor;
import dagger.internal.ModuleAdapter;
import com.evsavel.app.features.destination.interactors.SaveDestinationInteractor;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;

public final class DestinationActivityModule$$ModuleAdapter extends ModuleAdapter<DestinationActivityModule> {
  /**
   * Members keys of the three classes this module may inject; they match the injects list on the
   * module annotation.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.DestinationActivity", "members/com.evsavel.app.features.destination.DestinationActivityPresenter", "members/com.evsavel.app.features.destination.DestinationContentPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DestinationActivityModule$$ModuleAdapter() {
    // The arguments mirror the module annotation: not overriding, no includes, complete = false
    // and library = true, so dependencies from other modules and unrequested bindings are
    // tolerated when the graph is validated.
    super(DestinationActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Creates the module instance whose methods the provides adapters call; the module has an
   * implicit no-arg constructor.
   */
  @Override public DestinationActivityModule newModule() {
    return new DestinationActivityModule();
  }

  @Override public void getBindings(BindingsGroup map, DestinationActivityModule module) {
    // Each key is an interface's fully qualified name; any type injected as one of these four
    // interfaces resolves to the matching adapter below.
    map.contributeProvidesBinding("com.evsavel.app.features.destination.interactors.GetDestinationInteractor", new ProvidesDestinationInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.destination.interactors.SaveDestinationInteractor", new ProvidesSaveDestinationInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.destination.interactors.GetDestinationByTextInteractor", new ProvidesDestinationByTextInteractorProvidesAdapter(module));
    // The SavePoiInteractor binding comes from the savedtrips package but is contributed by this
    // module.
    map.contributeProvidesBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", new ProvidesSavePoiInteractorProvidesAdapter(module));
  }

  /**
   * A {@code Binding<GetDestinationInteractor>} used to inject the
   * {@link GetDestinationInteractor} provided by {@code DestinationActivityModule}.
   */
  public static final class ProvidesDestinationInteractorProvidesAdapter extends ProvidesBinding<GetDestinationInteractor> {
    /**
     * Module whose provides method get delegates to; it is fixed at construction.
     */
    private final DestinationActivityModule module;
    /**
     * Set in attach and null until then.
     */
    private Binding<GetDestinationInteractorImpl> impl;

    public ProvidesDestinationInteractorProvidesAdapter(DestinationActivityModule module) {
      // false makes the binding unscoped, so every get calls the module method again; the last two
      // strings identify the module and the method being bound.
      super("com.evsavel.app.features.destination.interactors.GetDestinationInteractor", false, "com.evsavel.app.features.destination.DestinationActivityModule", "providesDestinationInteractor");
      this.module = module;
      // Library mode keeps the graph from flagging this binding when nothing requests the
      // interface.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the concrete class by its plain key, so GetDestinationInteractorImpl must be
      // resolvable by the graph for linking to succeed.
      impl = (Binding<GetDestinationInteractorImpl>) linker.requestBinding("com.evsavel.app.features.destination.interactors.GetDestinationInteractorImpl", DestinationActivityModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      // Registered as a get dependency because get calls impl.get().
      getBindings.add(impl);
    }

    @Override public GetDestinationInteractor get() {
      // The module method returns its argument unchanged, so callers receive the impl instance
      // itself, typed as the interface.
      return module.providesDestinationInteractor(impl.get());
    }

  }

  /**
   * A {@code Binding<SaveDestinationInteractor>} used to inject the
   * {@link SaveDestinationInteractor} provided by {@code DestinationActivityModule}.
   */
  public static final class ProvidesSaveDestinationInteractorProvidesAdapter extends ProvidesBinding<SaveDestinationInteractor> {
    private final DestinationActivityModule module;
    private Binding<SaveDestinationInteractorImpl> impl;

    public ProvidesSaveDestinationInteractorProvidesAdapter(DestinationActivityModule module) {
      // Follows the same pattern, bound under the SaveDestinationInteractor key to
      // providesSaveDestinationInteractor.
      super("com.evsavel.app.features.destination.interactors.SaveDestinationInteractor", false, "com.evsavel.app.features.destination.DestinationActivityModule", "providesSaveDestinationInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The source of the value is SaveDestinationInteractorImpl, requested by its plain class
      // key.
      impl = (Binding<SaveDestinationInteractorImpl>) linker.requestBinding("com.evsavel.app.features.destination.interactors.SaveDestinationInteractorImpl", DestinationActivityModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override public SaveDestinationInteractor get() {
      // Resolves SaveDestinationInteractorImpl first, then lets the module return it as the
      // interface.
      return module.providesSaveDestinationInteractor(impl.get());
    }

  }

  /**
   * A {@code Binding<GetDestinationByTextInteractor>} used to inject the
   * {@link GetDestinationByTextInteractor} provided by {@code DestinationActivityModule}.
   */
  public static final class ProvidesDestinationByTextInteractorProvidesAdapter extends ProvidesBinding<GetDestinationByTextInteractor> {
    private final DestinationActivityModule module;
    private Binding<GetDestinationByTextImpl> impl;

    public ProvidesDestinationByTextInteractorProvidesAdapter(DestinationActivityModule module) {
      // Bound under the GetDestinationByTextInteractor key; attach requests
      // GetDestinationByTextImpl as the source.
      super("com.evsavel.app.features.destination.interactors.GetDestinationByTextInteractor", false, "com.evsavel.app.features.destination.DestinationActivityModule", "providesDestinationByTextInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      impl = (Binding<GetDestinationByTextImpl>) linker.requestBinding("com.evsavel.app.features.destination.interactors.GetDestinationByTextImpl", DestinationActivityModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override public GetDestinationByTextInteractor get() {
      // Whatever GetDestinationByTextImpl's binding yields is returned as the interface.
      return module.providesDestinationByTextInteractor(impl.get());
    }

  }

  /**
   * A {@code Binding<SavePoiInteractor>} used to inject the
   * {@link SavePoiInteractor} provided by {@code DestinationActivityModule}.
   */
  public static final class ProvidesSavePoiInteractorProvidesAdapter extends ProvidesBinding<SavePoiInteractor> {
    private final DestinationActivityModule module;
    private Binding<SavePoiInteractorImpl> impl;

    public ProvidesSavePoiInteractorProvidesAdapter(DestinationActivityModule module) {
      // Bound under the savedtrips SavePoiInteractor key, but credited to a method of this
      // destination module.
      super("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", false, "com.evsavel.app.features.destination.DestinationActivityModule", "providesSavePoiInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The implementation is resolved from the savedtrips package.
      impl = (Binding<SavePoiInteractorImpl>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl", DestinationActivityModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override public SavePoiInteractor get() {
      // Returns the resolved SavePoiInteractorImpl unchanged, typed as SavePoiInteractor.
      return module.providesSavePoiInteractor(impl.get());
    }

  }
}
