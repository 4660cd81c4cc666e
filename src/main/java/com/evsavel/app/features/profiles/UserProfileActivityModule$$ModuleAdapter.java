/*
 * Registers with Dagger 1 the six bindings that UserProfileActivityModule declares, each wrapped
 * in a nested ProvidesBinding that calls one module method. The graph first calls getBindings,
 * which adds each adapter to the registry under the fully qualified name of the interface it
 * supplies. The linker then calls attach on each adapter to resolve the implementation binding it
 * needs. It also calls getDependencies so graph validation can see that dependency. Only after
 * linking can get() produce values: it fetches the implementation and passes it through the module
 * method. All adapters share the single module instance handed in at registration.
 */
package com.evsavel.app.features.profiles;

import com.evsavel.app.features.profiles.friends.interactors.FollowUserImpl;
import com.evsavel.app.features.profiles.friends.interactors.UnfollowUserImpl;
import com.evsavel.app.features.profiles.header.GetProfileUserDataImpl;
import com.evsavel.app.features.profiles.user_pois.interactors.GetUserPoisImpl;
import com.evsavel.app.features.profiles.user_trips.GetUserTripsImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import com.evsavel.app.features.profiles.friends.interactors.FollowUser;
import com.evsavel.app.features.profiles.friends.interactors.UnFollowUser;
import com.evsavel.app.features.profiles.header.GetProfileUserData;
import com.evsavel.app.features.profiles.user_pois.interactors.GetUserPois;
import com.evsavel.app.features.profiles.user_trips.GetUserTrips;
import com.evsavel.app.ui.adapter.UserActivityFragmentPagerAdapter;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Registers the provides bindings of UserProfileActivityModule with Dagger.
 * 
 * Generated code.
 */
public final class UserProfileActivityModule$$ModuleAdapter extends ModuleAdapter {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.UserProfileActivity", "members/com.evsavel.app.features.profiles.header.UserHeaderPresenter", "members/com.evsavel.app.features.profiles.user_pois.UserPoisPresenter", };
  private static final Class<?>[] INCLUDES = {  };
  private static final Class<?>[] STATICS = {  };

  public UserProfileActivityModule$$ModuleAdapter() {
    // Passes the module class and the arrays above; the flags state that this module does not
    // override other bindings and is not dynamic.
    super(com.evsavel.app.features.profiles.UserProfileActivityModule.class, INJECTS, INCLUDES, false /*overrides*/, STATICS, false /*dynamic*/, true /*addsDependencies*/);
  }

  @Override public void getBindings(BindingsGroup registry, Object object) {
    // Casts the untyped module object; an object of any other class would throw ClassCastException
    // here.
    contributeBindings(registry, (UserProfileActivityModule) object);
  }
  
  /**
   * Keys are fully qualified interface names and must match, character for character, the keys
   * under which consumers request these types. All six adapters receive the same module object.
   */
  public void contributeBindings(BindingsGroup registry, UserProfileActivityModule object) {
    registry.contributeProvidesBinding("com.evsavel.app.features.profiles.header.GetProfileUserData", new ProvidesGetUserDataProvidesAdapter(object));
    registry.contributeProvidesBinding("com.evsavel.app.features.profiles.user_trips.GetUserTrips", new ProvidesGetUserTripsProvidesAdapter(object));
    registry.contributeProvidesBinding("com.evsavel.app.features.profiles.user_pois.interactors.GetUserPois", new ProvidesGetUserPoisProvidesAdapter(object));
    registry.contributeProvidesBinding("com.evsavel.app.ui.adapter.UserActivityFragmentPagerAdapter", new ProvidesSimpleFragmentPagerAdapterProvidesAdapter(object));
    registry.contributeProvidesBinding("com.evsavel.app.features.profiles.friends.interactors.FollowUser", new ProvidesFollowUserProvidesAdapter(object));
    registry.contributeProvidesBinding("com.evsavel.app.features.profiles.friends.interactors.UnFollowUser", new ProvidesUnfollowUserProvidesAdapter(object));
  }
  
  /**
   * Provides Dagger a means to build and inject a
   * com.evsavel.app.features.profiles.header.GetProfileUserData.
   *
   * Generated code.
   */
  public static final class ProvidesGetUserDataProvidesAdapter extends ProvidesBinding<GetProfileUserData> {
    /**
     * Module whose providesGetUserData performs the last step of get().
     */
    private final UserProfileActivityModule module;
    /**
     * Binding for the concrete GetProfileUserDataImpl; it stays null until attach runs, so calling
     * get() before linking throws NullPointerException.
     */
    private Binding<GetProfileUserDataImpl> impl;
    
    @Override public GetProfileUserData get() {
      // Each call asks the implementation binding for an instance and hands it to the module
      // method, which returns it unchanged. Because the constructor passes false for singleton,
      // nothing is cached here.
      return module.providesGetUserData(impl.get());
    }
    
    public ProvidesGetUserDataProvidesAdapter(UserProfileActivityModule module) {
      // Arguments are the provided key, false for not singleton, and the module class name and
      // method name that describe where this binding comes from.
      super("com.evsavel.app.features.profiles.header.GetProfileUserData", false, "com.evsavel.app.features.profiles.UserProfileActivityModule", "providesGetUserData");
      this.module = module;
      // Marks the binding as library, matching library = true on the module, so Dagger does not
      // report it as unused when nothing requests it.
      setLibrary(true);
    }
    
    @Override public void attach(Linker linker) {
      // Resolves the implementation by its class-name key, passing the module class as the
      // requester so a missing binding is reported against this module.
      impl = (Binding<GetProfileUserDataImpl>) linker.requestBinding("com.evsavel.app.features.profiles.header.GetProfileUserDataImpl", com.evsavel.app.features.profiles.UserProfileActivityModule.class, getClass().getClassLoader());
    }
    
    @Override public void getDependencies(java.util.Set<Binding<?>> getBindings, java.util.Set<Binding<?>> injectMembersBindings) {
      // Declares the implementation as a get-time dependency so graph validation and cycle checks
      // include it.
      getBindings.add(impl);
    }
  }
  
  /**
   * Provides Dagger a means to build and inject a
   * com.evsavel.app.features.profiles.user_trips.GetUserTrips.
   *
   * Generated code.
   */
  public static final class ProvidesGetUserTripsProvidesAdapter extends ProvidesBinding<GetUserTrips> {
    private final UserProfileActivityModule module;
    /**
     * Filled by attach and read by get(), as in the GetProfileUserData adapter.
     */
    private Binding<GetUserTripsImpl> impl;
    
    @Override public GetUserTrips get() {
      // Forwards a GetUserTripsImpl through providesGetUserTrips.
      return module.providesGetUserTrips(impl.get());
    }
    
    public ProvidesGetUserTripsProvidesAdapter(UserProfileActivityModule module) {
      super("com.evsavel.app.features.profiles.user_trips.GetUserTrips", false, "com.evsavel.app.features.profiles.UserProfileActivityModule", "providesGetUserTrips");
      this.module = module;
      setLibrary(true);
    }
    
    @Override public void attach(Linker linker) {
      impl = (Binding<GetUserTripsImpl>) linker.requestBinding("com.evsavel.app.features.profiles.user_trips.GetUserTripsImpl", com.evsavel.app.features.profiles.UserProfileActivityModule.class, getClass().getClassLoader());
    }
    
    @Override public void getDependencies(java.util.Set<Binding<?>> getBindings, java.util.Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }
  }
  
  /**
   * Provides Dagger a means to build and inject a
   * com.evsavel.app.features.profiles.user_pois.interactors.GetUserPois.
   *
   * Generated code.
   */
  public static final class ProvidesGetUserPoisProvidesAdapter extends ProvidesBinding<GetUserPois> {
    private final UserProfileActivityModule module;
    /**
     * Null until attach resolves the GetUserPoisImpl binding.
     */
    private Binding<GetUserPoisImpl> impl;
    
    @Override public GetUserPois get() {
      // Forwards a GetUserPoisImpl through providesGetUserPois.
      return module.providesGetUserPois(impl.get());
    }
    
    public ProvidesGetUserPoisProvidesAdapter(UserProfileActivityModule module) {
      super("com.evsavel.app.features.profiles.user_pois.interactors.GetUserPois", false, "com.evsavel.app.features.profiles.UserProfileActivityModule", "providesGetUserPois");
      this.module = module;
      setLibrary(true);
    }
    
    @Override public void attach(Linker linker) {
      impl = (Binding<GetUserPoisImpl>) linker.requestBinding("com.evsavel.app.features.profiles.user_pois.interactors.GetUserPoisImpl", com.evsavel.app.features.profiles.UserProfileActivityModule.class, getClass().getClassLoader());
    }
    
    @Override public void getDependencies(java.util.Set<Binding<?>> getBindings, java.util.Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }
  }
  
  /**
   * Provides Dagger a means to build and inject a
   * com.evsavel.app.ui.adapter.UserActivityFragmentPagerAdapter.
   *
   * Generated code.
   */
  public static final class ProvidesSimpleFragmentPagerAdapterProvidesAdapter extends ProvidesBinding<UserActivityFragmentPagerAdapter> {
    /**
     * Module whose fragment manager and context feed every pager adapter built here.
     */
    private final UserProfileActivityModule module;
    
    @Override public UserActivityFragmentPagerAdapter get() {
      // Needs no attach or getDependencies override because the module method takes no parameters.
      // Each call builds a new UserActivityFragmentPagerAdapter.
      return module.providesSimpleFragmentPagerAdapter();
    }
    
    public ProvidesSimpleFragmentPagerAdapterProvidesAdapter(UserProfileActivityModule module) {
      super("com.evsavel.app.ui.adapter.UserActivityFragmentPagerAdapter", false, "com.evsavel.app.features.profiles.UserProfileActivityModule", "providesSimpleFragmentPagerAdapter");
      this.module = module;
      setLibrary(true);
    }
    
  }
  
  /**
   * Provides Dagger a means to build and inject a
   * com.evsavel.app.features.profiles.friends.interactors.FollowUser.
   *
   * Generated code.
   */
  public static final class ProvidesFollowUserProvidesAdapter extends ProvidesBinding<FollowUser> {
    private final UserProfileActivityModule module;
    /**
     * Null until attach resolves the FollowUserImpl binding.
     */
    private Binding<FollowUserImpl> impl;
    
    @Override public FollowUser get() {
      // Forwards a FollowUserImpl through providesFollowUser.
      return module.providesFollowUser(impl.get());
    }
    
    public ProvidesFollowUserProvidesAdapter(UserProfileActivityModule module) {
      super("com.evsavel.app.features.profiles.friends.interactors.FollowUser", false, "com.evsavel.app.features.profiles.UserProfileActivityModule", "providesFollowUser");
      this.module = module;
      setLibrary(true);
    }
    
    @Override public void attach(Linker linker) {
      impl = (Binding<FollowUserImpl>) linker.requestBinding("com.evsavel.app.features.profiles.friends.interactors.FollowUserImpl", com.evsavel.app.features.profiles.UserProfileActivityModule.class, getClass().getClassLoader());
    }
    
    @Override public void getDependencies(java.util.Set<Binding<?>> getBindings, java.util.Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }
  }
  
  /**
   * Provides Dagger a means to build and inject a
   * com.evsavel.app.features.profiles.friends.interactors.UnFollowUser.
   *
   * Generated code.
   */
  public static final class ProvidesUnfollowUserProvidesAdapter extends ProvidesBinding<UnFollowUser> {
    private final UserProfileActivityModule module;
    /**
     * Null until attach resolves the UnfollowUserImpl binding.
     */
    private Binding<UnfollowUserImpl> impl;
    
    @Override public UnFollowUser get() {
      // Forwards an UnfollowUserImpl through providesUnfollowUser.
      return module.providesUnfollowUser(impl.get());
    }
    
    public ProvidesUnfollowUserProvidesAdapter(UserProfileActivityModule module) {
      super("com.evsavel.app.features.profiles.friends.interactors.UnFollowUser", false, "com.evsavel.app.features.profiles.UserProfileActivityModule", "providesUnfollowUser");
      this.module = module;
      setLibrary(true);
    }
    
    @Override public void attach(Linker linker) {
      // The implementation key spells the class name UnfollowUserImpl exactly, case included,
      // which differs from the interface key UnFollowUser.
      impl = (Binding<UnfollowUserImpl>) linker.requestBinding("com.evsavel.app.features.profiles.friends.interactors.UnfollowUserImpl", com.evsavel.app.features.profiles.UserProfileActivityModule.class, getClass().getClassLoader());
    }
    
    @Override public void getDependencies(java.util.Set<Binding<?>> getBindings, java.util.Set<Binding<?>> injectMembersBindings) {
      getBindings.add(impl);
    }
  }
}
