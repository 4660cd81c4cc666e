/*
 * Registers InspiratorResultModule with the runtime object graph. getBindings adds one
 * provides-binding for each interactor interface, keyed by the interface's class name. Each nested
 * adapter requests the binding for its matching Impl class when it is linked, and on get passes
 * that Impl instance to the module method, which returns it as the interface. INJECTS names the
 * activity and presenter whose fields this module may fill.
 */
package com.evsavel.app.features.inspirator.results;

import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByColorInteractorImpl;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByContinentInteractorImpl;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDateInteractorImpl;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDistanceInteractorImpl;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByTypeInteractorImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByColorInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByContinentInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDateInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDistanceInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByTypeInteractor;
import dagger.internal.ModuleAdapter;

public final class InspiratorResultModule$$ModuleAdapter extends ModuleAdapter<InspiratorResultModule> {
  /**
   * The "members/" prefix makes these field-injection keys, the same form of key the presenter's
   * inject adapter registers for itself.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.InspiratorResultActivity", "members/com.evsavel.app.features.inspirator.results.InspiratorResultPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public InspiratorResultModule$$ModuleAdapter() {
    // Passes complete false and library true, the same values as the @Module annotation on
    // InspiratorResultModule.
    super(com.evsavel.app.features.inspirator.results.InspiratorResultModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public InspiratorResultModule newModule() {
    return new InspiratorResultModule();
  }

  @Override
  public void getBindings(BindingsGroup map, InspiratorResultModule module) {
    map.contributeProvidesBinding("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDistanceInteractor", new ProvidesGetInspiratedDestinationsInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDateInteractor", new ProvidesGetDestinationsByDateInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByColorInteractor", new ProvidesGetDestinationsByColorInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByContinentInteractor", new ProvidesGetDestinationsByContinentInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByTypeInteractor", new ProvidesGetDestinationsByTypeInteractorProvidesAdapter(module));
  }

  /**
   * Provides GetDestinationsByDistanceInteractor through module.providesDistanceInteractor. The
   * four adapters below repeat this shape for date, color, continent and type.
   */
  public static final class ProvidesGetInspiratedDestinationsInteractorProvidesAdapter extends ProvidesBinding<GetDestinationsByDistanceInteractor> {
    private final InspiratorResultModule module;
    private Binding<GetDestinationsByDistanceInteractorImpl> interactorAdapter;

    public ProvidesGetInspiratedDestinationsInteractorProvidesAdapter(InspiratorResultModule module) {
      // The arguments are the provided key, then false so that the result is not kept as a
      // singleton and every get calls the module again, then the module class name and a method
      // name that identify the binding.
      super("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDistanceInteractor", false, "com.evsavel.app.features.inspirator.results.InspiratorResultModule", "providesGetInspiratedDestinationsInteractor");
      this.module = module;
      // Marks the binding as library, so the graph does not reject it when nothing uses it.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Runs during linking. The Impl is looked up by its own class-name key, with
      // InspiratorResultModule as the requiring class, so the Impl needs a binding of its own
      // somewhere in the graph.
      interactorAdapter = (Binding<GetDestinationsByDistanceInteractorImpl>) linker.requestBinding("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDistanceInteractorImpl", InspiratorResultModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The Impl is an argument to the module method, which makes it a provision dependency, so it
      // goes into getBindings and not into the members set.
      getBindings.add(interactorAdapter);
    }

    @Override
    public GetDestinationsByDistanceInteractor get() {
      // interactorAdapter is assigned only in attach, so get depends on linking having run first.
      return module.providesDistanceInteractor(interactorAdapter.get());
    }
  }

  /**
   * Same pattern as the distance adapter: GetDestinationsByDateInteractorImpl is requested and
   * handed to providesDateInteractor.
   */
  public static final class ProvidesGetDestinationsByDateInteractorProvidesAdapter extends ProvidesBinding<GetDestinationsByDateInteractor> {
    private final InspiratorResultModule module;
    private Binding<GetDestinationsByDateInteractorImpl> interactorAdapter;

    public ProvidesGetDestinationsByDateInteractorProvidesAdapter(InspiratorResultModule module) {
      super("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDateInteractor", false, "com.evsavel.app.features.inspirator.results.InspiratorResultModule", "providesGetDestinationsByDateInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      interactorAdapter = (Binding<GetDestinationsByDateInteractorImpl>) linker.requestBinding("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDateInteractorImpl", InspiratorResultModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactorAdapter);
    }

    @Override
    public GetDestinationsByDateInteractor get() {
      // Each get obtains an Impl from its binding. Whether that Impl instance is shared depends on
      // how the Impl's own binding is scoped.
      return module.providesDateInteractor(interactorAdapter.get());
    }
  }

  /**
   * Color variant: GetDestinationsByColorInteractorImpl is requested and returned as
   * GetDestinationsByColorInteractor.
   */
  public static final class ProvidesGetDestinationsByColorInteractorProvidesAdapter extends ProvidesBinding<GetDestinationsByColorInteractor> {
    private final InspiratorResultModule module;
    private Binding<GetDestinationsByColorInteractorImpl> interactorAdapter;

    public ProvidesGetDestinationsByColorInteractorProvidesAdapter(InspiratorResultModule module) {
      super("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByColorInteractor", false, "com.evsavel.app.features.inspirator.results.InspiratorResultModule", "providesGetDestinationsByColorInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      interactorAdapter = (Binding<GetDestinationsByColorInteractorImpl>) linker.requestBinding("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByColorInteractorImpl", InspiratorResultModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactorAdapter);
    }

    @Override
    public GetDestinationsByColorInteractor get() {
      return module.providesColorInteractor(interactorAdapter.get());
    }
  }

  /**
   * Continent variant: GetDestinationsByContinentInteractorImpl is requested and passed to
   * providesContinentInteractor.
   */
  public static final class ProvidesGetDestinationsByContinentInteractorProvidesAdapter extends ProvidesBinding<GetDestinationsByContinentInteractor> {
    private final InspiratorResultModule module;
    private Binding<GetDestinationsByContinentInteractorImpl> interactorAdapter;

    public ProvidesGetDestinationsByContinentInteractorProvidesAdapter(InspiratorResultModule module) {
      super("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByContinentInteractor", false, "com.evsavel.app.features.inspirator.results.InspiratorResultModule", "providesGetDestinationsByContinentInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      interactorAdapter = (Binding<GetDestinationsByContinentInteractorImpl>) linker.requestBinding("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByContinentInteractorImpl", InspiratorResultModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactorAdapter);
    }

    @Override
    public GetDestinationsByContinentInteractor get() {
      return module.providesContinentInteractor(interactorAdapter.get());
    }
  }

  /**
   * Type variant: GetDestinationsByTypeInteractorImpl is requested and passed to
   * providesTypeInteractor.
   */
  public static final class ProvidesGetDestinationsByTypeInteractorProvidesAdapter extends ProvidesBinding<GetDestinationsByTypeInteractor> {
    private final InspiratorResultModule module;
    private Binding<GetDestinationsByTypeInteractorImpl> interactorAdapter;

    public ProvidesGetDestinationsByTypeInteractorProvidesAdapter(InspiratorResultModule module) {
      super("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByTypeInteractor", false, "com.evsavel.app.features.inspirator.results.InspiratorResultModule", "providesGetDestinationsByTypeInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      interactorAdapter = (Binding<GetDestinationsByTypeInteractorImpl>) linker.requestBinding("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByTypeInteractorImpl", InspiratorResultModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactorAdapter);
    }

    @Override
    public GetDestinationsByTypeInteractor get() {
      // The module returns its argument unchanged, so the value provided is the same Impl instance
      // this binding produced.
      return module.providesTypeInteractor(interactorAdapter.get());
    }
  }
}
