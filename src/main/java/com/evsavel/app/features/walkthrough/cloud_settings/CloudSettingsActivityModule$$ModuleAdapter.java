/*
 * Registers the cloud-settings module with Dagger 1's runtime object graph without reflection: the
 * adapter lists the classes the module may inject, creates module instances and contributes one
 * provides binding keyed by the CheckGeoPictures interface. That binding is linked in attach,
 * which asks the linker for the CheckGeoPicturesImpl binding, reports it as a dependency in
 * getDependencies, and on get passes the resolved implementation through the module's provides
 * method. attach must run before get, because the implementation binding field stays null until
 * then.
 */
package com.evsavel.app.features.walkthrough.cloud_settings;

import com.evsavel.app.features.onboarding.interactors.CheckGeoPicturesImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import com.evsavel.app.features.onboarding.interactors.CheckGeoPictures;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class CloudSettingsActivityModule$$ModuleAdapter extends ModuleAdapter<CloudSettingsActivityModule> {
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };
  /**
   * Entries use the "members/" key prefix, the form Dagger 1 uses for members-injection bindings,
   * so the graph can check that these three classes are injectable from this module.
   */
  private static final String[] INJECTS = new String[] {
      "members/com.evsavel.app.ui.activities.CloudSettingsActivity",
      "members/com.evsavel.app.ui.fragments.CloudSettingsFragment",
      "members/com.evsavel.app.features.walkthrough.cloud_settings.CloudSettingsPresenter",
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  public CloudSettingsActivityModule$$ModuleAdapter() {
    // After the inject and static-injection lists come overrides=false, the empty includes,
    // complete=false and library=true, matching the attributes on the @Module annotation.
    super(CloudSettingsActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  public CloudSettingsActivityModule newModule() {
    return new CloudSettingsActivityModule();
  }

  @Override public void getBindings(BindingsGroup map, CloudSettingsActivityModule module) {
    // The key is the interface's fully qualified name, so any request for CheckGeoPictures in the
    // graph resolves to this adapter.
    map.contributeProvidesBinding("com.evsavel.app.features.onboarding.interactors.CheckGeoPictures", new ProvidesCheckGeoPhotosProvidesAdapter(module));
  }

  /**
   * Supplies CheckGeoPictures through CloudSettingsActivityModule#providesCheckGeoPhotos.
   */
  public static final class ProvidesCheckGeoPhotosProvidesAdapter extends ProvidesBinding<CheckGeoPictures> {
    private final CloudSettingsActivityModule module;
    private Binding<CheckGeoPicturesImpl> checkGeoPicturesBinding;

    public ProvidesCheckGeoPhotosProvidesAdapter(CloudSettingsActivityModule module) {
      // Passes the provided key, singleton=false, and the module class and method name that
      // identify where the binding comes from.
      super("com.evsavel.app.features.onboarding.interactors.CheckGeoPictures", false,
          "com.evsavel.app.features.walkthrough.cloud_settings.CloudSettingsActivityModule",
          "providesCheckGeoPhotos");
      this.module = module;
      // Marks the binding as coming from a library module, so it is not flagged when nothing in
      // the graph uses it.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requested with the module as the requiring class and this class's loader; the cast is
      // unchecked because the linker returns a raw Binding.
      checkGeoPicturesBinding = (Binding<CheckGeoPicturesImpl>) linker.requestBinding("com.evsavel.app.features.onboarding.interactors.CheckGeoPicturesImpl",
          CloudSettingsActivityModule.class,
          getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // Listed as a get-dependency, not a members one, because the value is a method argument
      // rather than a field.
      getBindings.add(checkGeoPicturesBinding);
    }

    @Override public CheckGeoPictures get() {
      // Each call asks the implementation binding for an instance, so scoping is decided by that
      // binding, not by this one.
      return module.providesCheckGeoPhotos(checkGeoPicturesBinding.get());
    }
  }
}
