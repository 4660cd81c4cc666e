/*
 * Dagger 1 binding that creates UserInboxActivity and fills its injected fields. attach resolves a
 * binding for UserInboxFragment and the members binding of DrawerBaseActivity through the Linker,
 * and getDependencies reports both so the graph can check them. get and injectMembers then set the
 * fragment field and hand the same object to the superclass binding. attach must run before get or
 * injectMembers, because both fields stay null until then.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.DrawerBaseActivity;
import com.evsavel.app.ui.fragments.UserInboxFragment;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class UserInboxActivity$$InjectAdapter extends Binding<UserInboxActivity> {
  private Binding<UserInboxFragment> fragment;
  private Binding<DrawerBaseActivity> supertype;

  public UserInboxActivity$$InjectAdapter() {
    // The first key names the provided type, the second its members-injection key; since get
    // always calls the no-argument constructor, each call returns a new activity.
    super("com.evsavel.app.ui.activities.UserInboxActivity", "members/com.evsavel.app.ui.activities.UserInboxActivity", false, com.evsavel.app.ui.activities.UserInboxActivity.class);
  }

  @Override public void attach(Linker linker) {
    fragment = (Binding<UserInboxFragment>) linker.requestBinding("com.evsavel.app.ui.fragments.UserInboxFragment", com.evsavel.app.ui.activities.UserInboxActivity.class, getClass().getClassLoader());
    // Asks for members-only injection of DrawerBaseActivity, so the inherited @Inject fields of
    // the activity are filled by that binding rather than here.
    supertype = (Binding<DrawerBaseActivity>) linker.requestBinding("members/com.evsavel.app.base.DrawerBaseActivity", com.evsavel.app.ui.activities.UserInboxActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(fragment);
    injectMembersBindings.add(supertype);
  }

  @Override public UserInboxActivity get() {
    UserInboxActivity result = new UserInboxActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(UserInboxActivity object) {
    object.fragment = fragment.get();
    // The subclass field is set first, then the inherited fields through the supertype binding.
    supertype.injectMembers(object);
  }
}
