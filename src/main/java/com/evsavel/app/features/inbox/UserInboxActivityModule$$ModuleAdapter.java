/*
 * Registers the inbox module's only provider with a Dagger 1 graph without reflection. The adapter
 * lists the members-injection keys the module serves, creates the module, and adds a binding under
 * the GetUserInbox key. In attach, that binding links to the GetUserInboxImpl binding. On each
 * get, it passes the resolved interactor through the module's provider method.
 */
package com.evsavel.app.features.inbox;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import com.evsavel.app.features.inbox.GetUserInbox;
import dagger.internal.ModuleAdapter;

public final class UserInboxActivityModule$$ModuleAdapter extends ModuleAdapter<UserInboxActivityModule> {
  /**
   * Keys prefixed with members/ request field injection for UserInboxActivity, UserInboxPresenter,
   * BadgeImageview and UserInboxFragment, matching the module's injects list.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.UserInboxActivity", "members/com.evsavel.app.features.inbox.UserInboxPresenter", "members/com.evsavel.app.components.BadgeImageview", "members/com.evsavel.app.ui.fragments.UserInboxFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public UserInboxActivityModule$$ModuleAdapter() {
    // The flags match complete = false and library = true, so dependencies such as Router or
    // MainThread may be bound by other modules.
    super(UserInboxActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public UserInboxActivityModule newModule() {
    return new UserInboxActivityModule();
  }

  @Override
  public void getBindings(BindingsGroup registry, UserInboxActivityModule module) {
    registry.contributeProvidesBinding("com.evsavel.app.features.inbox.GetUserInbox", new ProvidesGetUserInboxProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which delegates to {@link UserInboxActivityModule#providesGetUserInbox}.
   */
  public static final class ProvidesGetUserInboxProvidesAdapter
      extends ProvidesBinding<GetUserInbox> {
    private final UserInboxActivityModule module;
    private Binding<GetUserInboxImpl> getUserInboxImplBinding;

    public ProvidesGetUserInboxProvidesAdapter(UserInboxActivityModule module) {
      super("com.evsavel.app.features.inbox.GetUserInbox", false, "com.evsavel.app.features.inbox.UserInboxActivityModule", "providesGetUserInbox");
      this.module = module;
      // Mirrors library = true, so no error is raised if nothing requests GetUserInbox.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the concrete class key, so the graph builds the implementation through its own
      // inject adapter.
      getUserInboxImplBinding = (Binding<GetUserInboxImpl>) linker.requestBinding("com.evsavel.app.features.inbox.GetUserInboxImpl", UserInboxActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(getUserInboxImplBinding);
    }

    @Override
    public GetUserInbox get() {
      // Each call asks the implementation binding for an instance and returns it through the
      // provider method.
      return module.providesGetUserInbox(getUserInboxImplBinding.get());
    }
  }
}
