/*
 * Builds and injects DestinationMapActivity for the Dagger object graph. attach resolves one
 * binding that provides the map fragment and one that injects the BaseActivity members.
 * getDependencies reports both to the linker as member-injection needs, and get creates an
 * activity and fills it through injectMembers. attach must run before get or injectMembers, since
 * both read the bindings it sets.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.ui.fragments.DestinationMapFragment;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class DestinationMapActivity$$InjectAdapter extends Binding<DestinationMapActivity> {
  private Binding<DestinationMapFragment> fragment;
  private Binding<BaseActivity> supertype;

  public DestinationMapActivity$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get call builds a new
    // activity.
    super("com.evsavel.app.ui.activities.DestinationMapActivity",
        "members/com.evsavel.app.ui.activities.DestinationMapActivity", false,
        DestinationMapActivity.class);
  }

  @Override public void attach(Linker linker) {
    fragment = (Binding<DestinationMapFragment>) linker.requestBinding(
        "com.evsavel.app.ui.fragments.DestinationMapFragment",
        DestinationMapActivity.class, getClass().getClassLoader());
    supertype =
        (Binding<BaseActivity>) linker.requestBinding("members/com.evsavel.app.base.BaseActivity",
            DestinationMapActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(fragment);
    injectMembersBindings.add(supertype);
  }

  @Override public DestinationMapActivity get() {
    DestinationMapActivity result = new DestinationMapActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(DestinationMapActivity object) {
    object.fragment = fragment.get();
    supertype.injectMembers(object);
  }
}
