package com.evsavel.app.ui.fragments;

import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.ui.adapter.FriendsAdapter;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * A provider that returns an instance of a class marked with {@code @Inject} annotation using
 * injectable constructor. Supports injecting methods and fields. The process would be
 * recursively applied on all injectable methods and fields.
 */
public final class FriendsFragment$$InjectAdapter extends Binding<FriendsFragment> {
  /**
   * Dependency resolver for FriendsFragment. It creates the fragment with its no-argument
   * constructor, then fills the injected adapter field and any inherited injected fields.
   */
  private Binding<FriendsAdapter> friendsAdapter;
  private Binding<BaseMVPFragment> supertype;

  public FriendsFragment$$InjectAdapter() {
    // Keys are fully qualified class names. The "members/" key is for injecting fields into an
    // existing instance, so renaming or moving the class requires matching keys.
    super("com.evsavel.app.ui.fragments.FriendsFragment", "members/com.evsavel.app.ui.fragments.FriendsFragment", false, FriendsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    friendsAdapter = (Binding<FriendsAdapter>) linker.requestBinding("com.evsavel.app.ui.adapter.FriendsAdapter", FriendsFragment.class, getClass().getClassLoader());
    // The supertype binding injects fields declared in BaseMVPFragment, so inherited injections
    // are not lost.
    supertype = (Binding<BaseMVPFragment>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", FriendsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member bindings are listed, because the constructor takes no parameters.
    injectMembersBindings.add(friendsAdapter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FriendsFragment get() {
    // Each call builds a new fragment, so instances are never shared.
    FriendsFragment result = new FriendsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FriendsFragment object) {
    object.adapter = friendsAdapter.get();
    // The fragment's own field is set first, then the superclass fields.
    supertype.injectMembers(object);
  }

}
