/*
 * Registers the runtime bindings that OnboardingActivityModule's provider methods supply, one per
 * method, each keyed by the fully qualified name of the type it returns. Each nested binding keeps
 * the module instance it was built with. The four that take a parameter ask the linker for the
 * implementation class's binding in attach and report it in getDependencies. In get they fetch an
 * instance and pass it to the matching module method. The linker has to call attach before get, or
 * the dependency field is still null when get reads it.
 */
package com.evsavel.app.features.onboarding;

import com.evsavel.app.features.accounts.GenerateFakeUserIdInteractorImpl;
import com.evsavel.app.features.notifications.RegisterDeviceForNotificationsImpl;
import com.evsavel.app.features.onboarding.interactors.CheckGeoPicturesImpl;
import com.evsavel.app.features.trips.trips.interactors.GetTripsInteractorImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import com.evsavel.app.features.onboarding.interactors.CheckGeoPictures;
import com.evsavel.app.features.accounts.GenerateFakeUserIdInteractor;
import com.evsavel.app.features.trips.trips.interactors.GetTripsInteractor;
import dagger.internal.ModuleAdapter;
import com.evsavel.app.features.notifications.RegisterDeviceForNotifications;
import com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter;

public final class OnboardingActivityModule$$ModuleAdapter extends ModuleAdapter<OnboardingActivityModule> {
  /**
   * Keys with the "members/" prefix name classes whose fields this module may inject. They are the
   * same four classes as the injects list on the module annotation.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.OnboardingActivity", "members/com.evsavel.app.features.onboarding.OnboardingPresenter", "members/com.evsavel.app.ui.fragments.CloudSettingsFragment", "members/com.evsavel.app.features.walkthrough.cloud_settings.CloudSettingsPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public OnboardingActivityModule$$ModuleAdapter() {
    // The arguments are module class, injectable keys, static injections, overrides=false,
    // includes, complete=false and library=true, matching the annotation. With complete=false the
    // graph accepts dependencies, such as the Impl classes, that other modules supply.
    super(OnboardingActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override 
  public void getBindings(BindingsGroup registry, OnboardingActivityModule module) {
    // Takes the same path as contributeBindings, so both entry points register the same five
    // bindings.
    contributeBindings(registry, module);
  }

  /**
   * Each key is the interface or class name that injection sites ask for. Each binding is tied to
   * the module instance passed in here, so that instance's FragmentManager is the one the pager
   * adapter receives.
   */
  public void contributeBindings(BindingsGroup registry, OnboardingActivityModule module) {
    // The pager adapter binding needs nothing from the graph, so its class does not override
    // attach or getDependencies.
    registry.contributeProvidesBinding("com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter", new ProSimpleFragmentPagerAdapterProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.features.notifications.RegisterDeviceForNotifications", new ProvidesRegisterDeviceForNotificationsProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.features.accounts.GenerateFakeUserIdInteractor", new ProvidesGenerateFakeUserIdInteractorProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.features.trips.trips.interactors.GetTripsInteractor", new ProvidesGetTripsInteractorProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.features.onboarding.interactors.CheckGeoPictures", new ProvidesCheckGeoPhotosProvidesAdapter(module));
  }

  /**
   * Binding that delegates each get straight to the module's no-argument pager adapter method.
   */
  public static final class ProSimpleFragmentPagerAdapterProvidesAdapter extends ProvidesBinding<SimpleFragmentPagerAdapter> {
    private final OnboardingActivityModule module;

    public ProSimpleFragmentPagerAdapterProvidesAdapter(OnboardingActivityModule module) {
      // The arguments are key, singleton=false, module class name and method name. Because
      // singleton is false, every get calls the module method again and returns a new adapter.
      super("com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter", false, "com.evsavel.app.features.onboarding.OnboardingActivityModule", "proSimpleFragmentPagerAdapter");
      this.module = module;
      // Library bindings are not reported as unused when the graph is validated.
      setLibrary(true);
    }

    @Override 
    public SimpleFragmentPagerAdapter get() {
      return module.proSimpleFragmentPagerAdapter();
    }
  }

  public static final class ProvidesRegisterDeviceForNotificationsProvidesAdapter extends ProvidesBinding<RegisterDeviceForNotifications> {
    private final OnboardingActivityModule module;
    /**
     * Set in attach. It stays null until the linker has attached this binding.
     */
    private Binding<RegisterDeviceForNotificationsImpl> registerDeviceForNotificationsImpl;

    public ProvidesRegisterDeviceForNotificationsProvidesAdapter(OnboardingActivityModule module) {
      super("com.evsavel.app.features.notifications.RegisterDeviceForNotifications", false, "com.evsavel.app.features.onboarding.OnboardingActivityModule", "providesRegisterDeviceForNotifications");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests the concrete Impl class, not the interface, so the graph has to resolve the Impl
      // from some other source. The module class is given as the requester in linking errors.
      registerDeviceForNotificationsImpl = (Binding<RegisterDeviceForNotificationsImpl>) linker.requestBinding("com.evsavel.app.features.notifications.RegisterDeviceForNotificationsImpl", OnboardingActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listed as a provision dependency, because get uses it as a method argument and not for
      // field injection.
      getBindings.add(registerDeviceForNotificationsImpl);
    }

    @Override 
    public RegisterDeviceForNotifications get() {
      // Every call fetches the Impl from its binding and gets back that same object typed as the
      // interface. Whether it is a fresh instance depends on the Impl's own binding.
      return module.providesRegisterDeviceForNotifications(registerDeviceForNotificationsImpl.get());
    }
  }

  /**
   * Same pattern as the notifications binding: the Impl is resolved in attach and cast to the
   * interface in get.
   */
  public static final class ProvidesGenerateFakeUserIdInteractorProvidesAdapter extends ProvidesBinding<GenerateFakeUserIdInteractor> {
    private final OnboardingActivityModule module;
    private Binding<GenerateFakeUserIdInteractorImpl> generateFakeUserIdInteractor;

    public ProvidesGenerateFakeUserIdInteractorProvidesAdapter(OnboardingActivityModule module) {
      super("com.evsavel.app.features.accounts.GenerateFakeUserIdInteractor", false, "com.evsavel.app.features.onboarding.OnboardingActivityModule", "providesGenerateFakeUserIdInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolves the concrete interactor class. The field name drops the Impl suffix, but the
      // field holds the Impl binding.
      generateFakeUserIdInteractor = (Binding<GenerateFakeUserIdInteractorImpl>) linker.requestBinding("com.evsavel.app.features.accounts.GenerateFakeUserIdInteractorImpl", OnboardingActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(generateFakeUserIdInteractor);
    }

    @Override 
    public GenerateFakeUserIdInteractor get() {
      // Hands the resolved Impl to the module method, which returns it unchanged as
      // GenerateFakeUserIdInteractor.
      return module.providesGenerateFakeUserIdInteractor(generateFakeUserIdInteractor.get());
    }
  }

  /**
   * Binds GetTripsInteractor to GetTripsInteractorImpl through the module's pass-through method.
   */
  public static final class ProvidesGetTripsInteractorProvidesAdapter extends ProvidesBinding<GetTripsInteractor> {
    private final OnboardingActivityModule module;
    private Binding<GetTripsInteractorImpl> getTripsInteractor;

    public ProvidesGetTripsInteractorProvidesAdapter(OnboardingActivityModule module) {
      super("com.evsavel.app.features.trips.trips.interactors.GetTripsInteractor", false, "com.evsavel.app.features.onboarding.OnboardingActivityModule", "providesGetTripsInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Like the other bindings that have dependencies, this one must be attached before get is
      // called.
      getTripsInteractor = (Binding<GetTripsInteractorImpl>) linker.requestBinding("com.evsavel.app.features.trips.trips.interactors.GetTripsInteractorImpl", OnboardingActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(getTripsInteractor);
    }

    @Override 
    public GetTripsInteractor get() {
      // Each call fetches the Impl and passes it through the module method.
      return module.providesGetTripsInteractor(getTripsInteractor.get());
    }
  }

  /**
   * The class name follows the module method name providesCheckGeoPhotos, while the key is the
   * CheckGeoPictures interface.
   */
  public static final class ProvidesCheckGeoPhotosProvidesAdapter extends ProvidesBinding<CheckGeoPictures> {
    private final OnboardingActivityModule module;
    private Binding<CheckGeoPicturesImpl> checkGeoPictures;

    public ProvidesCheckGeoPhotosProvidesAdapter(OnboardingActivityModule module) {
      super("com.evsavel.app.features.onboarding.interactors.CheckGeoPictures", false, "com.evsavel.app.features.onboarding.OnboardingActivityModule", "providesCheckGeoPhotos");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolves CheckGeoPicturesImpl, the object that get hands to the module method.
      checkGeoPictures = (Binding<CheckGeoPicturesImpl>) linker.requestBinding("com.evsavel.app.features.onboarding.interactors.CheckGeoPicturesImpl", OnboardingActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(checkGeoPictures);
    }

    @Override 
    public CheckGeoPictures get() {
      // Returns the Impl, typed as CheckGeoPictures.
      return module.providesCheckGeoPhotos(checkGeoPictures.get());
    }
  }
}
