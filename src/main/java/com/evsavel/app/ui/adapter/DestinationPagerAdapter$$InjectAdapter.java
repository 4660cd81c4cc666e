/*
 * Dagger binding that builds DestinationPagerAdapter by constructor injection. attach resolves the
 * Context and FragmentManager bindings, and createInstance passes their values to the constructor.
 * Both are constructor arguments, so they are reported as get dependencies, and each get returns a
 * new adapter built from them.
 */
package com.evsavel.app.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * A binding representing an injectable type.
 */
public final class DestinationPagerAdapter$$InjectAdapter extends Binding  {

  private Binding<Context> contextAdapter;
  private Binding<FragmentManager> fragmentManagerAdapter;

  @Override
  public Object get() {
    return createInstance();
  }

  public DestinationPagerAdapter$$InjectAdapter() {
    // The false argument makes the binding non-singleton.
    super("com.evsavel.app.ui.adapter.DestinationPagerAdapter", "members/com.evsavel.app.ui.adapter.DestinationPagerAdapter", false, DestinationPagerAdapter.class);
  }
  @Override
  public void attach(Linker linker) {
    contextAdapter = (Binding<Context>)linker.requestBinding("android.content.Context", DestinationPagerAdapter.class, getClass().getClassLoader());
    fragmentManagerAdapter = (Binding<FragmentManager>)linker.requestBinding("android.support.v4.app.FragmentManager", DestinationPagerAdapter.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    getBindings.add(contextAdapter);
    getBindings.add(fragmentManagerAdapter);
  }

  public DestinationPagerAdapter createInstance() {
    // Arguments are passed in constructor order, context first and fragment manager second.
    return new DestinationPagerAdapter(contextAdapter.get(), fragmentManagerAdapter.get());
  }

}
