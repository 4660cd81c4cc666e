package com.evsavel.app.ui.fragments;

import com.evsavel.app.base.BaseMVPFragment;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.utils.ImageLoader;

/**
 * A {@code Binding<UserTripsFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting fields annotated with {@code @Inject}.
 * <li>Injecting the members of the superclass.
 * </ul>
 */
public final class UserTripsFragment$$InjectAdapter extends Binding<UserTripsFragment> {
  /**
   * Both bindings are resolved in attach, and get() and injectMembers depend on attach having run
   * first.
   */
  private Binding<ImageLoader> imageLoaderAdapter;
  private Binding<BaseMVPFragment> parentAdapter;

  /**
   * Creates a binding for {@code UserTripsFragment} field and method members.
   */
  public UserTripsFragment$$InjectAdapter() {
    // The first key provides new instances and the second injects into existing ones; false marks
    // the binding as not a singleton.
    super("com.evsavel.app.ui.fragments.UserTripsFragment", "members/com.evsavel.app.ui.fragments.UserTripsFragment", false, UserTripsFragment.class);
  }

  /**
   * Links field and method bindings.
   *
   * @param linker the linker to use to lookup dependent bindings.
   */
  @Override public void attach(Linker linker) {
    // UserTripsFragment has field imageLoader
    imageLoaderAdapter = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", UserTripsFragment.class, getClass().getClassLoader());
    // Perform injection of superclasses.
    parentAdapter = (Binding<BaseMVPFragment>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", UserTripsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this UserTripsFragment to the given set.
   *
   * @param getBindings the set of known bindings.
   * @param injectMembersBindings the set of known injected members bindings.
   */
  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Both bindings are members-injection dependencies, because the fragment is filled in field by
    // field after construction.
    injectMembersBindings.add(imageLoaderAdapter);
    injectMembersBindings.add(parentAdapter);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<UserTripsFragment>}.
   *
   * @return A fully injected instance of UserTripsFragment.
   */
  @Override public UserTripsFragment get() {
    UserTripsFragment result = new UserTripsFragment();
    // Builds the fragment with its no-argument constructor, then fills it exactly as injecting an
    // existing instance would.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * as well as any inherited {@code @Inject} annotated fields.
   *
   * @param object the instance in which to inject members.
   */
  @Override public void injectMembers(UserTripsFragment object) {
    object.imageLoader = imageLoaderAdapter.get();
    // The fragment's own field is set first, then the superclass's injected fields.
    parentAdapter.injectMembers(object);
  }

}
