/*
 * Dagger binding that creates FriendsActivity instances and fills their injected fields. attach
 * resolves two bindings: a provider for FriendsFragment and the members binding of BaseActivity.
 * getDependencies reports both as members-injection dependencies. get and injectMembers then use
 * them to store a fragment on the activity and run the superclass's injection. attach has to run
 * before either of those methods, because the binding fields stay null until then.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.ui.fragments.FriendsFragment;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class FriendsActivity$$InjectAdapter extends Binding<FriendsActivity> {
  private Binding<FriendsFragment> fragment;
  private Binding<BaseActivity> baseActivity;

  public FriendsActivity$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get() builds a new activity.
    super("com.evsavel.app.ui.activities.FriendsActivity", "members/com.evsavel.app.ui.activities.FriendsActivity", false, FriendsActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    fragment = (Binding<FriendsFragment>) linker.requestBinding("com.evsavel.app.ui.fragments.FriendsFragment", FriendsActivity.class, getClass().getClassLoader());
    // The "members/" key requests field injection for BaseActivity. The first false lets the link
    // succeed even if that class has no injectable fields.
    baseActivity = (Binding<BaseActivity>) linker.requestBinding("members/com.evsavel.app.base.BaseActivity", FriendsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies at run time.
   */
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(fragment);
    injectMembersBindings.add(baseActivity);
  }

  @Override
  public FriendsActivity get() {
    FriendsActivity result = new FriendsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FriendsActivity object) {
    // The fragment obtained here is the one onCreate places in the container.
    object.fragment = fragment.get();
    // The superclass's fields are injected after the fragment field.
    baseActivity.injectMembers(object);
  }
}
