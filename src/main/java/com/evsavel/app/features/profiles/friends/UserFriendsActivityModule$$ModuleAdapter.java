/*
 * Registers with Dagger 1 the single binding of UserFriendsActivityModule, GetUserFriends. A
 * nested adapter resolves GetUserFriendsImpl during linking and, on each get(), passes it through
 * the module method providesGetUserPois. The injects array names the friends activity, presenter
 * and fragment as members-injection entry points.
 */
package com.evsavel.app.features.profiles.friends;

import com.evsavel.app.features.profiles.friends.interactors.GetUserFriendsImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import com.evsavel.app.features.profiles.friends.interactors.GetUserFriends;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Registers the provides bindings of UserFriendsActivityModule with Dagger.
 * 
 * Generated code.
 */
public final class UserFriendsActivityModule$$ModuleAdapter extends ModuleAdapter {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.FriendsActivity", "members/com.evsavel.app.features.profiles.friends.UserFriendsPresenter", "members/com.evsavel.app.ui.fragments.FriendsFragment", };
  private static final Class<?>[] INCLUDES = {  };
  private static final Class<?>[] STATICS = {  };

  public UserFriendsActivityModule$$ModuleAdapter() {
    super(com.evsavel.app.features.profiles.friends.UserFriendsActivityModule.class, INJECTS, INCLUDES, false /*overrides*/, STATICS, false /*dynamic*/, true /*addsDependencies*/);
  }

  @Override public void getBindings(BindingsGroup registry, Object object) {
    // Casts the untyped module object to this adapter's module type.
    contributeBindings(registry, (UserFriendsActivityModule) object);
  }
  
  public void contributeBindings(BindingsGroup registry, UserFriendsActivityModule object) {
    // The adapter's name refers to providesGetUserPois, the module method it calls, but it is
    // registered under the GetUserFriends key.
    registry.contributeProvidesBinding("com.evsavel.app.features.profiles.friends.interactors.GetUserFriends", new ProvidesGetUserPoisProvidesAdapter(object));
  }
  
  /**
   * Provides Dagger a means to build and inject a
   * com.evsavel.app.features.profiles.friends.interactors.GetUserFriends.
   *
   * Generated code.
   */
  public static final class ProvidesGetUserPoisProvidesAdapter extends ProvidesBinding<GetUserFriends> {
    private final UserFriendsActivityModule module;
    /**
     * Binding for GetUserFriendsImpl; null until attach runs, so get() requires linking first.
     */
    private Binding<GetUserFriendsImpl> impl;
    
    @Override public GetUserFriends get() {
      // Returns the implementation through the module method, uncached because the binding is not
      // a singleton.
      return module.providesGetUserPois(impl.get());
    }
    
    public ProvidesGetUserPoisProvidesAdapter(UserFriendsActivityModule module) {
      super("com.evsavel.app.features.profiles.friends.interactors.GetUserFriends", false, "com.evsavel.app.features.profiles.friends.UserFriendsActivityModule", "providesGetUserPois");
      this.module = module;
      // Library flag, matching library = true on the module.
      setLibrary(true);
    }
    
    @Override public void attach(Linker linker) {
      // Requests GetUserFriendsImpl by class name, with this module as the requester.
      impl = (Binding<GetUserFriendsImpl>) linker.requestBinding("com.evsavel.app.features.profiles.friends.interactors.GetUserFriendsImpl", com.evsavel.app.features.profiles.friends.UserFriendsActivityModule.class, getClass().getClassLoader());
    }
    
    @Override public void getDependencies(java.util.Set<Binding<?>> getBindings, java.util.Set<Binding<?>> injectMembersBindings) {
      // Lets graph validation see the implementation dependency.
      getBindings.add(impl);
    }
  }
}
