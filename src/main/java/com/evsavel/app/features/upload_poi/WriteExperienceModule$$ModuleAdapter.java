/*
 * Adapts WriteExperienceModule for Dagger 1's object graph. It names the three classes the module
 * can inject, creates the module, and registers one provides binding that maps the
 * PublishPoiInteractor key to providesPublishPoiInteractor. That binding asks the linker for
 * PublishPoiInteractorImpl in attach and reports it as a get dependency. On each get it passes the
 * received instance to the module method, so requests for the interface resolve to the
 * implementation.
 */
package com.evsavel.app.features.upload_poi;

import com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractorImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractor;

/**
 * A manager of modules and plugin provider bindings.
 */
public final class WriteExperienceModule$$ModuleAdapter extends ModuleAdapter<WriteExperienceModule> {
  /**
   * members/ keys for the three classes this module may inject. They must match the injects list on
   * the module annotation.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.WritePoiExperienceActivity", "members/com.evsavel.app.features.upload_poi.WritePoiExperiencePresenter", "members/com.evsavel.app.ui.fragments.WritePoiExperienceFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public WriteExperienceModule$$ModuleAdapter() {
    // The flags mirror the annotation: false for overrides, no includes, false for complete so
    // dependencies may come from other modules, and true for library so unused bindings are not
    // reported.
    super(WriteExperienceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public WriteExperienceModule newModule() {
    return new WriteExperienceModule();
  }

  @Override public void getBindings(BindingsGroup registry, WriteExperienceModule module) {
    registry.contributeProvidesBinding("com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractor", new ProvidesPublishPoiInteractorProvidesAdapter(module));
  }

  /**
   * A provides bindings for com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractor.
   */
  public static final class ProvidesPublishPoiInteractorProvidesAdapter extends ProvidesBinding<PublishPoiInteractor> {
    private final WriteExperienceModule module;
    private Binding<PublishPoiInteractorImpl> publishPoiInteractorBinding;

    public ProvidesPublishPoiInteractorProvidesAdapter(WriteExperienceModule module) {
      // false marks the binding as not singleton, so each get calls the module method again. The
      // two strings identify the source module and method. setLibrary(true) keeps the binding from
      // being reported as unused.
      super("com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractor", false, "com.evsavel.app.features.upload_poi.WriteExperienceModule", "providesPublishPoiInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      publishPoiInteractorBinding = (Binding<PublishPoiInteractorImpl>) linker.requestBinding("com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractorImpl", WriteExperienceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
      get.add(publishPoiInteractorBinding);
    }

    @Override public PublishPoiInteractor get() {
      return module.providesPublishPoiInteractor(publishPoiInteractorBinding.get());
    }
  }
}
