/*
 * Wires FakeSavedTripsModule into Dagger 1's object graph. The adapter reports which
 * members-injection keys the module serves and hands the graph one provides binding per interface.
 * It also builds the module when asked. Each binding resolves its concrete implementation through
 * the Linker in attach, then on get passes it to the module's provider method, which returns it
 * under the interface key. attach has to run before get, because get reads the binding fetched
 * there.
 */
package com.evsavel.app.features.savedtrips;

import com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractor;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Registers the bindings provided by {@link FakeSavedTripsModule}.
 */
public final class FakeSavedTripsModule$$ModuleAdapter extends ModuleAdapter<FakeSavedTripsModule> {
  /**
   * Keys prefixed with members/ name members-injection targets, so these two entries let the graph
   * inject fields of the activity and the presenter rather than provide them.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.FakeSavedTripsActivity", "members/com.evsavel.app.features.savedtrips.FakeSavedTripsPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FakeSavedTripsModule$$ModuleAdapter() {
    // complete=false lets these bindings depend on keys that other modules supply; library=true
    // keeps bindings nobody uses from being reported.
    super(FakeSavedTripsModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup bindings, FakeSavedTripsModule module) {
    // Keys are the fully qualified interface names, so an injection point typed as
    // GetSavedTripsInteractor or SavePoiInteractor resolves to these adapters.
    bindings.contributeProvidesBinding("com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractor", new ProvidesGetSavedTripsInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", new ProvidesSavePoiInteractorProvidesAdapter(module));
  }

  @Override
  public FakeSavedTripsModule newModule() {
    return new FakeSavedTripsModule();
  }

  /**
   * Binding backed by {@link FakeSavedTripsModule#providesSavePoiInteractor}.
   */
  public static final class ProvidesSavePoiInteractorProvidesAdapter extends ProvidesBinding<SavePoiInteractor> {
    private final FakeSavedTripsModule module;
    /**
     * Set by attach and null until linking, so calling get before attach fails with a
     * NullPointerException.
     */
    private Binding<SavePoiInteractorImpl> param0;

    public ProvidesSavePoiInteractorProvidesAdapter(FakeSavedTripsModule module) {
      // The false argument marks the binding as not a singleton, so every get calls the provider
      // method again and returns whatever the Impl binding yields at that moment.
      super("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", false, "com.evsavel.app.features.savedtrips.FakeSavedTripsModule", "providesSavePoiInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      param0 = (Binding<SavePoiInteractorImpl>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl", FakeSavedTripsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reported as a get dependency, so the graph validates and links the Impl binding before
      // this one is used.
      getBindings.add(param0);
    }

    @Override
    public SavePoiInteractor get() {
      return module.providesSavePoiInteractor(param0.get());
    }
  }

  /**
   * Binding backed by {@link FakeSavedTripsModule#providesGetSavedTripsInteractor}.
   */
  public static final class ProvidesGetSavedTripsInteractorProvidesAdapter extends ProvidesBinding<GetSavedTripsInteractor> {
    private final FakeSavedTripsModule module;
    private Binding<GetSavedTripsInteractorImpl> param0;

    public ProvidesGetSavedTripsInteractorProvidesAdapter(FakeSavedTripsModule module) {
      super("com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractor", false, "com.evsavel.app.features.savedtrips.FakeSavedTripsModule", "providesGetSavedTripsInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      param0 = (Binding<GetSavedTripsInteractorImpl>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl", FakeSavedTripsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(param0);
    }

    @Override
    public GetSavedTripsInteractor get() {
      return module.providesGetSavedTripsInteractor(param0.get());
    }
  }
}
