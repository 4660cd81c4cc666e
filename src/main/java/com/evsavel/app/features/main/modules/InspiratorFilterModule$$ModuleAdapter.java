/*
 * Adapts InspiratorFilterModule to Dagger's runtime graph so that a request for LocationComponent
 * is answered with a LocationComponentImpl. getBindings registers one ProvidesBinding under the
 * interface key. When the graph links, attach() looks up the implementation's binding. Each later
 * get() passes that binding's result through the module's provides method. The module instance
 * handed to getBindings is the one every get() call uses.
 */
package com.evsavel.app.features.main.modules;

import com.evsavel.app.base.location.LocationComponentImpl;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import com.evsavel.app.base.location.LocationComponent;

/**
 * Creates the module and contributes its {@code @Provides} bindings.
 */
public final class InspiratorFilterModule$$ModuleAdapter extends ModuleAdapter<InspiratorFilterModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.features.inspirator.filter.InspiratorFilterPresenter", "members/com.evsavel.app.features.inspirator.filter.InspiratorFilterFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {};
  private static final Class<?>[] INCLUDES = new Class<?>[] {};

  public InspiratorFilterModule$$ModuleAdapter() {
    super(InspiratorFilterModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public InspiratorFilterModule newModule() {
    return new InspiratorFilterModule();
  }

  @Override
  public void getBindings(BindingsGroup map, InspiratorFilterModule module) {
    // The key is the interface's plain class name, so any request for LocationComponent lands on
    // this adapter.
    map.contributeProvidesBinding("com.evsavel.app.base.location.LocationComponent", new ProvidesLocationComponentProvidesAdapter(module));
  }

  /**
   * Injects the {@link InspiratorFilterModule#providesLocationComponent(LocationComponentImpl)} method, invoking it to satisfy a binding request.
   */
  public static final class ProvidesLocationComponentProvidesAdapter extends ProvidesBinding<LocationComponent> {
    private final InspiratorFilterModule module;
    /**
     * This stays null until the linker calls attach(). Both getDependencies() and get() depend on
     * that call having happened first.
     */
    private Binding<LocationComponentImpl> impl;

    public ProvidesLocationComponentProvidesAdapter(InspiratorFilterModule module) {
      // The false singleton flag means nothing is cached here, so each get() asks impl and the
      // provides method again. The last two strings name the module class and the method this
      // binding stands for.
      super("com.evsavel.app.base.location.LocationComponent", false, "com.evsavel.app.features.main.modules.InspiratorFilterModule", "providesLocationComponent");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // InspiratorFilterModule is passed as requiredBy, so the module is recorded as the one
      // needing the Impl. The cast is unchecked because requestBinding returns a wildcard binding.
      impl = (Binding<LocationComponentImpl>) linker.requestBinding("com.evsavel.app.base.location.LocationComponentImpl", InspiratorFilterModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }

    @Override
    public LocationComponent get() {
      // Returns whatever object impl produced, typed as the interface.
      return module.providesLocationComponent(impl.get());
    }
  }
}
