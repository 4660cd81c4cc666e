package com.evsavel.app.base;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.evsavel.app.navigation.Router;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

/**
 * Registers the activity module's provider methods with Dagger under string keys.
 */
public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ActivityModule$$ModuleAdapter() {
    super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup registry, ActivityModule module) {
    // As in ApplicationModule$$ModuleAdapter, the qualified key in both spellings.
    registry.contributeProvidesBinding("@javax.inject.Named(value=ActivityContext)/android.content.Context", new ProvideActivityContextProvidesAdapter(module, "@javax.inject.Named(value=ActivityContext)/android.content.Context"));
    registry.contributeProvidesBinding("@javax.inject.Named(\"ActivityContext\")/android.content.Context", new ProvideActivityContextProvidesAdapter(module, "@javax.inject.Named(\"ActivityContext\")/android.content.Context"));
    registry.contributeProvidesBinding("android.support.v4.app.FragmentManager", new ProvideFragmentManagerProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.navigation.Router", new ProvideRouterProvidesAdapter(module));
  }

  public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context> {
    private final ActivityModule module;

    public ProvideActivityContextProvidesAdapter(ActivityModule module, String key) {
      super(key, false, "com.evsavel.app.base.ActivityModule", "provideActivityContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideActivityContext();
    }
  }

  public static final class ProvideFragmentManagerProvidesAdapter extends ProvidesBinding<FragmentManager> {
    private final ActivityModule module;

    public ProvideFragmentManagerProvidesAdapter(ActivityModule module) {
      super("android.support.v4.app.FragmentManager", false, "com.evsavel.app.base.ActivityModule", "provideFragmentManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public FragmentManager get() {
      return module.provideFragmentManager();
    }
  }

  /**
   * true: one Router per activity graph.
   */
  public static final class ProvideRouterProvidesAdapter extends ProvidesBinding<Router> {
    private final ActivityModule module;

    public ProvideRouterProvidesAdapter(ActivityModule module) {
      super("com.evsavel.app.navigation.Router", true, "com.evsavel.app.base.ActivityModule", "provideRouter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Router get() {
      return module.provideRouter();
    }
  }
}
