/*
 * Injects UserFriendsPresenter for Dagger 1 by field assignment. attach resolves the Router,
 * GetUserFriends and BasePresenter members bindings, and getDependencies reports all three as
 * members-injection dependencies. injectMembers sets the two fields and then delegates to the
 * superclass binding. get() builds the presenter with its no-argument constructor and injects it,
 * so attach must have run first.
 */
package com.evsavel.app.features.profiles.friends;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import com.evsavel.app.features.profiles.friends.interactors.GetUserFriends;
import dagger.internal.Binding;

/**
 * Injects members for com.evsavel.app.features.profiles.friends.UserFriendsPresenter.
 *
 * Generated code.
 */
public final class UserFriendsPresenter$$InjectAdapter extends Binding<UserFriendsPresenter> {
  private Binding<Router> router;
  private Binding<GetUserFriends> getUserFriends;
  /**
   * Members binding of BasePresenter, used to fill fields declared in the superclass.
   */
  private Binding<BasePresenter> superBinding;
  public UserFriendsPresenter$$InjectAdapter() {
    super("com.evsavel.app.features.profiles.friends.UserFriendsPresenter", "members/com.evsavel.app.features.profiles.friends.UserFriendsPresenter", false, com.evsavel.app.features.profiles.friends.UserFriendsPresenter.class);
  }
  
  @Override public void attach(Linker linker) {
    router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", com.evsavel.app.features.profiles.friends.UserFriendsPresenter.class, getClass().getClassLoader());
    getUserFriends = (Binding<GetUserFriends>) linker.requestBinding("com.evsavel.app.features.profiles.friends.interactors.GetUserFriends", com.evsavel.app.features.profiles.friends.UserFriendsPresenter.class, getClass().getClassLoader());
    // The two extra flags request a members binding that need not have injectable fields and is
    // treated as library, so linking does not fail for a superclass without @Inject fields.
    superBinding = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", com.evsavel.app.features.profiles.friends.UserFriendsPresenter.class, getClass().getClassLoader(), false, true);
  }
  
  @Override public void getDependencies(java.util.Set<Binding<?>> getBindings, java.util.Set<Binding<?>> injectMembersBindings) {
    // All three go into injectMembersBindings because the presenter has no injected constructor
    // parameters.
    injectMembersBindings.add(router);
    injectMembersBindings.add(getUserFriends);
    injectMembersBindings.add(superBinding);
  }
  
  @Override public UserFriendsPresenter get() {
    com.evsavel.app.features.profiles.friends.UserFriendsPresenter result = new com.evsavel.app.features.profiles.friends.UserFriendsPresenter();
    injectMembers(result);
    return result;
  }
  
  @Override public void injectMembers(com.evsavel.app.features.profiles.friends.UserFriendsPresenter object) {
    // Fills the subclass fields first, then the superclass fields through superBinding. The field
    // bindings decide whether each get() returns a shared or a new instance.
    object.router = router.get();
    object.getUserFriends = getUserFriends.get();
    superBinding.injectMembers(object);
  }
}
