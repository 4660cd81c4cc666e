/*
 * Dagger binding that builds UserHeaderPresenter objects and fills their injected fields. The
 * linker first calls attach, which looks up one binding per dependency, and then getDependencies,
 * which reports those bindings to the graph. After that, get creates a new presenter and inject
 * copies each dependency into the matching package-visible field. It then hands the object to the
 * BasePresenter members binding. attach must run before get or injectMembers, since the binding
 * fields stay null until then.
 */
package com.evsavel.app.features.profiles.header;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.features.profiles.friends.interactors.FollowUser;
import com.evsavel.app.features.profiles.header.GetProfileUserData;
import com.evsavel.app.features.profiles.friends.interactors.UnFollowUser;
import dagger.internal.Binding;

/**
 * Binding for com.evsavel.app.features.profiles.header.UserHeaderPresenter.
 */
public final class UserHeaderPresenter$$InjectAdapter
        extends Binding {
  /**
   * Bindings resolved in attach; each one supplies the value for the presenter field of the same
   * name.
   */
  private Binding<FollowUser> followUser;
  private Binding<UnFollowUser> unfollowUser;
  private Binding<Router> router;
  private Binding<GetProfileUserData> getProfileUserData;
  /**
   * Members-injection binding of BasePresenter, used so that the superclass's injected fields are
   * filled too.
   */
  private Binding<BasePresenter> supertype;

  public UserHeaderPresenter$$InjectAdapter() {
    // Registers both the provide key and the members/ key for UserHeaderPresenter; false marks it
    // as not a singleton, so each get builds a new instance.
    super("com.evsavel.app.features.profiles.header.UserHeaderPresenter", "members/com.evsavel.app.features.profiles.header.UserHeaderPresenter", false, UserHeaderPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    followUser = (Binding<FollowUser>) linker.requestBinding("com.evsavel.app.features.profiles.friends.interactors.FollowUser", UserHeaderPresenter.class, getClass().getClassLoader());
    unfollowUser = (Binding<UnFollowUser>) linker.requestBinding("com.evsavel.app.features.profiles.friends.interactors.UnFollowUser", UserHeaderPresenter.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", UserHeaderPresenter.class, getClass().getClassLoader());
    getProfileUserData = (Binding<GetProfileUserData>) linker.requestBinding("com.evsavel.app.features.profiles.header.GetProfileUserData", UserHeaderPresenter.class, getClass().getClassLoader());
    // The members/ prefix asks for field injection into the superclass rather than for an instance
    // of it.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", UserHeaderPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for injected
   * types(members and constructor parameters)
   */
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // All five go into the members-injection set because the presenter is built with a no-argument
    // constructor; getBindings is left untouched.
    injectMembersBindings.add(followUser);
    injectMembersBindings.add(unfollowUser);
    injectMembersBindings.add(router);
    injectMembersBindings.add(getProfileUserData);
    injectMembersBindings.add(supertype);
  }

  @Override
  public Object get() {
    return create();
  }

  @Override
  public void injectMembers(Object object) {
    inject((UserHeaderPresenter) object);
  }

  /**
   * Used internally obtain instances for types identified
   * by {@link javax.inject} annotations.
   */
  public UserHeaderPresenter create() {
    UserHeaderPresenter result = new UserHeaderPresenter();
    inject(result);
    return result;
  }

  /**
   * Used internally to inject members on injectable types.
   */
  public void inject(UserHeaderPresenter object) {
    object.followUser = followUser.get();
    object.unfollowUser = unfollowUser.get();
    object.router = router.get();
    object.getProfileUserData = getProfileUserData.get();
    // Runs after this class's own fields are set, so BasePresenter's injected members are filled
    // on the same object.
    supertype.injectMembers(object);
  }

}
