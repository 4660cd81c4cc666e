/*
 * Connects the providers of DestinationSectionActivityModule to a Dagger 1 object graph.
 * getBindings registers one binding for SavePoiInteractor and one for DownloadButtonPresenter.
 * Each binding uses the module instance it is given. Linking calls attach, which looks up the
 * binding of each dependency. getDependencies reports those bindings, and get() passes their
 * values to the matching module method. attach must run before get(), because the dependency
 * fields stay null until then.
 */
package com.evsavel.app.ui.destination.sections;

import com.evsavel.app.core.tracking.events.profile.ClickAutomatedListTrack;
import com.evsavel.app.core.tracking.events.save.ListSavedTrack;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.save.SaveContentNavigator;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import com.evsavel.app.ui.downloadSaveAndShare.DownloadButtonPresenter;
import com.evsavel.app.utils.AndroidResourcesUtils;
import com.evsavel.app.domain.destination.SaveDestination;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;
import com.evsavel.app.features.accounts.UserAccountsRepository;

/**
 * A manifest of {@code @Provides} methods for {@link DestinationSectionActivityModule}.
 */
public final class DestinationSectionActivityModule$$ModuleAdapter extends ModuleAdapter<DestinationSectionActivityModule> {
  /**
   * The "members/" keys name the activity, fragment and presenter whose fields this module may
   * inject.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.destination.sections.DestinationSectionActivity", "members/com.evsavel.app.ui.destination.sections.DestinationSectionFragment", "members/com.evsavel.app.ui.destination.sections.DestinationSectionPresenter", };
  /**
   * Both arrays are empty, so this module has no static injections and includes no other modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DestinationSectionActivityModule$$ModuleAdapter() {
    // The two false flags are overrides and complete, and the true flag is library, matching the
    // @Module annotation. Because complete is false, dependencies such as Router may be bound by
    // other modules of the graph.
    super(DestinationSectionActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public DestinationSectionActivityModule newModule() {
    // The module has no fields, so a fresh instance per graph carries no state.
    return new DestinationSectionActivityModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, DestinationSectionActivityModule module) {
    // The keys are plain type names without the "members/" prefix, so they answer requests for the
    // provided types.
    bindings.contributeProvidesBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", new ProvidesSavePoiProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.evsavel.app.ui.downloadSaveAndShare.DownloadButtonPresenter", new ProvidesDownloadButtonPresenterProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} binding for {@link DestinationSectionActivityModule#providesSavePoi}.
   */
  public static final class ProvidesSavePoiProvidesAdapter extends ProvidesBinding<SavePoiInteractor> {
    private final DestinationSectionActivityModule module;
    /**
     * Stays null until attach links it.
     */
    private Binding<SavePoiInteractorImpl> interactor;

    public ProvidesSavePoiProvidesAdapter(DestinationSectionActivityModule module) {
      // The arguments are the key, singleton set to false, and the module and method names used in
      // error messages. Because singleton is false, get() is not cached, and each request calls
      // the provider again.
      super("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", false, "com.evsavel.app.ui.destination.sections.DestinationSectionActivityModule", "providesSavePoi");
      this.module = module;
      // As a library binding, this provider is not reported as unused when nothing in the graph
      // requests it.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The interface is satisfied through the graph's binding for the concrete
      // SavePoiInteractorImpl key. The module class is passed as the requester, and the class
      // loader is used to find that binding.
      interactor = (Binding<SavePoiInteractorImpl>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl", DestinationSectionActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
      // Listing the binding as a get-dependency lets graph validation check that it can be
      // resolved.
      getBindings.add(interactor);
    }

    @Override
    public SavePoiInteractor get() {
      // The scope of the returned object is that of the SavePoiInteractorImpl binding, because
      // providesSavePoi only null-checks and casts it.
      return module.providesSavePoi(interactor.get());
    }
  }

  /**
   * A {@code @Provides} binding for {@link DestinationSectionActivityModule#providesDownloadButtonPresenter}.
   */
  public static final class ProvidesDownloadButtonPresenterProvidesAdapter extends ProvidesBinding<DownloadButtonPresenter> {
    private final DestinationSectionActivityModule module;
    /**
     * There is one binding per parameter of providesDownloadButtonPresenter.
     */
    private Binding<Router> router;
    private Binding<SaveDestination> saveDestination;
    private Binding<UserAccountsRepository> userAccountsRepository;
    private Binding<ClickAutomatedListTrack> clickAutomatedListTrack;
    private Binding<AndroidResourcesUtils> androidResourcesUtils;
    private Binding<SaveContentNavigator> saveContentNavigator;
    private Binding<ListSavedTrack> listSavedTrack;

    public ProvidesDownloadButtonPresenterProvidesAdapter(DestinationSectionActivityModule module) {
      super("com.evsavel.app.ui.downloadSaveAndShare.DownloadButtonPresenter", false, "com.evsavel.app.ui.destination.sections.DestinationSectionActivityModule", "providesDownloadButtonPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Every request uses the module class as the requester. A key with no binding anywhere in
      // the graph fails at link time, not when get() is called.
      router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", DestinationSectionActivityModule.class, getClass().getClassLoader());
      saveDestination = (Binding<SaveDestination>) linker.requestBinding("com.evsavel.app.domain.destination.SaveDestination", DestinationSectionActivityModule.class, getClass().getClassLoader());
      userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", DestinationSectionActivityModule.class, getClass().getClassLoader());
      clickAutomatedListTrack = (Binding<ClickAutomatedListTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.profile.ClickAutomatedListTrack", DestinationSectionActivityModule.class, getClass().getClassLoader());
      androidResourcesUtils = (Binding<AndroidResourcesUtils>) linker.requestBinding("com.evsavel.app.utils.AndroidResourcesUtils", DestinationSectionActivityModule.class, getClass().getClassLoader());
      saveContentNavigator = (Binding<SaveContentNavigator>) linker.requestBinding("com.evsavel.app.ui.save.SaveContentNavigator", DestinationSectionActivityModule.class, getClass().getClassLoader());
      listSavedTrack = (Binding<ListSavedTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.save.ListSavedTrack", DestinationSectionActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
      // All seven bindings are reported, so a missing one is caught during validation.
      getBindings.add(router);
      getBindings.add(saveDestination);
      getBindings.add(userAccountsRepository);
      getBindings.add(clickAutomatedListTrack);
      getBindings.add(androidResourcesUtils);
      getBindings.add(saveContentNavigator);
      getBindings.add(listSavedTrack);
    }

    @Override
    public DownloadButtonPresenter get() {
      // The arguments must follow the parameter order of providesDownloadButtonPresenter. A null
      // from any binding fails that method's null checks before a new presenter is built.
      return module.providesDownloadButtonPresenter(router.get(), saveDestination.get(), userAccountsRepository.get(), clickAutomatedListTrack.get(), androidResourcesUtils.get(), saveContentNavigator.get(), listSavedTrack.get());
    }
  }
}
