/*
 * Dagger binding that creates UserPoisPresenter instances and injects their Router, GetUserPois
 * and SharedPreferenceManager fields. attach resolves one binding per dependency and must run
 * before get or injectMembers. Each get builds a new presenter, and inject fills its fields, then
 * hands the object to the BasePresenter members binding so inherited injected members are set as
 * well.
 */
package com.evsavel.app.features.profiles.user_pois;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.features.profiles.user_pois.interactors.GetUserPois;
import dagger.internal.Binding;

/**
 * Binding for com.evsavel.app.features.profiles.user_pois.UserPoisPresenter.
 */
public final class UserPoisPresenter$$InjectAdapter
        extends Binding {
  private Binding<Router> router;
  private Binding<GetUserPois> getUserPois;
  /**
   * Supplies preferenceManager, which the presenter reads in checkContestAction.
   */
  private Binding<SharedPreferenceManager> preferenceManager;
  private Binding<BasePresenter> supertype;

  public UserPoisPresenter$$InjectAdapter() {
    // Not a singleton (false): every get call returns a freshly injected presenter.
    super("com.evsavel.app.features.profiles.user_pois.UserPoisPresenter", "members/com.evsavel.app.features.profiles.user_pois.UserPoisPresenter", false, UserPoisPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", UserPoisPresenter.class, getClass().getClassLoader());
    getUserPois = (Binding<GetUserPois>) linker.requestBinding("com.evsavel.app.features.profiles.user_pois.interactors.GetUserPois", UserPoisPresenter.class, getClass().getClassLoader());
    preferenceManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", UserPoisPresenter.class, getClass().getClassLoader());
    // A members-only key with two extra lookup flags; it supplies field injection for the
    // superclass, not a BasePresenter instance.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", UserPoisPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for injected
   * types(members and constructor parameters)
   */
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(router);
    injectMembersBindings.add(getUserPois);
    injectMembersBindings.add(preferenceManager);
    // Only the members set is filled, because the presenter is built with its no-argument
    // constructor and so has no constructor dependencies.
    injectMembersBindings.add(supertype);
  }

  @Override
  public Object get() {
    return create();
  }

  @Override
  public void injectMembers(Object object) {
    inject((UserPoisPresenter) object);
  }

  /**
   * Used internally obtain instances for types identified
   * by {@link javax.inject} annotations.
   */
  public UserPoisPresenter create() {
    UserPoisPresenter result = new UserPoisPresenter();
    inject(result);
    return result;
  }

  /**
   * Used internally to inject members on injectable types.
   */
  public void inject(UserPoisPresenter object) {
    object.router = router.get();
    object.getUserPois = getUserPois.get();
    object.preferenceManager = preferenceManager.get();
    // Called last, after this class's own fields are assigned.
    supertype.injectMembers(object);
  }

}
