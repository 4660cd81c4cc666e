package com.evsavel.app;

import android.content.Context;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.navigation.ServiceRouter;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * Registers the root module's provider methods with Dagger under string keys. A key must equal the
 * fully qualified name that requesters ask for, or linking fails.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * The components that inject themselves from the root graph (ApplicationModule names them).
   * Dagger links every one of them, with all they need, each time a graph is extended, so only
   * those that are in the build are listed.
   */
  private static final String[] COMPONENTS = { "com.evsavel.app.service.PollingService", "com.evsavel.app.service.MetadataExtractorService", "com.evsavel.app.service.LocaleChangeReceiver", "com.evsavel.app.data.services.PushListenerService", "com.evsavel.app.core.notifications.base.NotificationAlarmReceiver", };
  private static final String[] INJECTS = injects();

  private static String[] injects() {
    List<String> keys = new ArrayList<>();
    for (String component : COMPONENTS) {
      try {
        Class.forName(component, false, ApplicationModule.class.getClassLoader());
        keys.add("members/" + component);
      } catch (ClassNotFoundException e) {
        // not in the build yet
      }
    }
    return keys.toArray(new String[0]);
  }

  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ApplicationModule$$ModuleAdapter() {
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup registry, ApplicationModule module) {
    // The generated adapters spell the qualifier as Android prints it; classes bound by reflection
    // on this JVM get it as the JVM prints it. Both name the same context.
    registry.contributeProvidesBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", new ProvideApplicationContextProvidesAdapter(module, "@javax.inject.Named(value=ApplicationContext)/android.content.Context"));
    registry.contributeProvidesBinding("@javax.inject.Named(\"ApplicationContext\")/android.content.Context", new ProvideApplicationContextProvidesAdapter(module, "@javax.inject.Named(\"ApplicationContext\")/android.content.Context"));
    registry.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.base.executor.ThreadExecutor", new ProvideThreadExecutorProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.base.executor.MainThread", new ProvideMainThreadProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.navigation.ServiceRouter", new ProvideServiceRouterProvidesAdapter(module));
    registry.contributeProvidesBinding("retrofit2.Retrofit$Builder", new ProvideRetrofitBuilderProvidesAdapter(module));
  }

  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> {
    private final ApplicationModule module;

    public ProvideApplicationContextProvidesAdapter(ApplicationModule module, String key) {
      super(key, false, "com.evsavel.app.ApplicationModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideApplicationContext();
    }
  }

  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      super("android.content.Context", false, "com.evsavel.app.ApplicationModule", "provideContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideContext();
    }
  }

  /**
   * true: a singleton, so every graph of the application shares one executor.
   */
  public static final class ProvideThreadExecutorProvidesAdapter extends ProvidesBinding<ThreadExecutor> {
    private final ApplicationModule module;

    public ProvideThreadExecutorProvidesAdapter(ApplicationModule module) {
      super("com.evsavel.app.base.executor.ThreadExecutor", true, "com.evsavel.app.ApplicationModule", "provideThreadExecutor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ThreadExecutor get() {
      return module.provideThreadExecutor();
    }
  }

  public static final class ProvideMainThreadProvidesAdapter extends ProvidesBinding<MainThread> {
    private final ApplicationModule module;

    public ProvideMainThreadProvidesAdapter(ApplicationModule module) {
      super("com.evsavel.app.base.executor.MainThread", true, "com.evsavel.app.ApplicationModule", "provideMainThread");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MainThread get() {
      return module.provideMainThread();
    }
  }

  public static final class ProvideServiceRouterProvidesAdapter extends ProvidesBinding<ServiceRouter> {
    private final ApplicationModule module;

    public ProvideServiceRouterProvidesAdapter(ApplicationModule module) {
      super("com.evsavel.app.navigation.ServiceRouter", true, "com.evsavel.app.ApplicationModule", "provideServiceRouter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ServiceRouter get() {
      return module.provideServiceRouter();
    }
  }

  public static final class ProvideRetrofitBuilderProvidesAdapter extends ProvidesBinding<Retrofit.Builder> {
    private final ApplicationModule module;

    public ProvideRetrofitBuilderProvidesAdapter(ApplicationModule module) {
      super("retrofit2.Retrofit$Builder", false, "com.evsavel.app.ApplicationModule", "provideRetrofitBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Retrofit.Builder get() {
      return module.provideRetrofitBuilder();
    }
  }
}
