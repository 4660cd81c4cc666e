/*
 * Dagger binding for DestinationMapActivity: attach resolves the fragment binding and the
 * BaseActivity members binding, getDependencies reports both as injection-time dependencies, and
 * get builds the activity with its no-arg constructor and then fills it through injectMembers.
 * attach must run before get or injectMembers, because both read the bindings it stores.
 */
package com.evsavel.app.ui.destination.map;

import com.evsavel.app.base.BaseActivity;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class DestinationMapActivity$$InjectAdapter extends Binding<DestinationMapActivity> {
  private Binding<DestinationMapFragment> fragment;
  private Binding<BaseActivity> supertype;

  public DestinationMapActivity$$InjectAdapter() {
    super("com.evsavel.app.ui.destination.map.DestinationMapActivity", "members/com.evsavel.app.ui.destination.map.DestinationMapActivity", false, DestinationMapActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    fragment = (Binding<DestinationMapFragment>) linker.requestBinding("com.evsavel.app.ui.destination.map.DestinationMapFragment", DestinationMapActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.evsavel.app.base.BaseActivity", DestinationMapActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    injectBindings.add(fragment);
    injectBindings.add(supertype);
  }

  @Override
  public DestinationMapActivity get() {
    DestinationMapActivity result = new DestinationMapActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DestinationMapActivity object) {
    // Sets the subclass field first, then delegates so that BaseActivity's injected fields are
    // filled on the same object.
    object.fragment = fragment.get();
    supertype.injectMembers(object);
  }
}
