/*
 * Dagger 1 module adapter for LoadPendingNotificationsModule. It names BootReceiver as the only
 * injection entry point and contributes one provides binding, under the LoadPendingNotifications
 * key. At link time that binding requests LoadPendingNotificationsImpl from the graph. Each get
 * call builds the impl and passes it to the module's providesLoadPendingNotifications, whose
 * return value is what injection sites receive.
 */
package com.evsavel.app.core.notifications;

import com.evsavel.app.core.notifications.interactors.LoadPendingNotifications;
import com.evsavel.app.core.notifications.interactors.LoadPendingNotificationsImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class LoadPendingNotificationsModule$$ModuleAdapter extends ModuleAdapter<LoadPendingNotificationsModule> {
  /**
   * BootReceiver is the one members-injection entry point this module declares.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.service.BootReceiver", };

  private static final Class<?>[] STATIC_INJECTIONS = {  };

  private static final Class<?>[] INCLUDES = {  };

  public LoadPendingNotificationsModule$$ModuleAdapter() {
    // Arguments in order: no overrides, not complete (other modules may supply missing
    // dependencies), and library (unused bindings are tolerated).
    super(LoadPendingNotificationsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public LoadPendingNotificationsModule newModule() {
    return new LoadPendingNotificationsModule();
  }

  @Override public void getBindings(BindingsGroup bindings, LoadPendingNotificationsModule module) {
    // One provides binding per provider method; this module has one, keyed by the interface name.
    bindings.contributeProvidesBinding("com.evsavel.app.core.notifications.interactors.LoadPendingNotifications", new ProvidesLoadPendingNotificationsProvidesAdapter(module));
  }

  public static final class ProvidesLoadPendingNotificationsProvidesAdapter extends ProvidesBinding<LoadPendingNotifications> {
    private final LoadPendingNotificationsModule module;

    private Binding<LoadPendingNotificationsImpl> loadPendingNotifications;

    public ProvidesLoadPendingNotificationsProvidesAdapter(LoadPendingNotificationsModule module) {
      // The false flag means not a singleton, so every injection gets a fresh result from the
      // module method.
      super("com.evsavel.app.core.notifications.interactors.LoadPendingNotifications", false, "com.evsavel.app.core.notifications.LoadPendingNotificationsModule", "providesLoadPendingNotifications");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The three-argument request requires LoadPendingNotificationsImpl to be injectable itself,
      // for example through an @Inject constructor.
      loadPendingNotifications = (Binding<LoadPendingNotificationsImpl>) linker.requestBinding("com.evsavel.app.core.notifications.interactors.LoadPendingNotificationsImpl", LoadPendingNotificationsModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declared as a get-dependency because get() below calls loadPendingNotifications.get().
      getBindings.add(loadPendingNotifications);
    }

    @Override public LoadPendingNotifications get() {
      // The impl is built first and then handed to the module, which decides what
      // LoadPendingNotifications instance to return.
      return module.providesLoadPendingNotifications(loadPendingNotifications.get());
    }
  }
}
