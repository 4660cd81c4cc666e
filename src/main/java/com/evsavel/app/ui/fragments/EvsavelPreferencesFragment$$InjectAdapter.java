package com.evsavel.app.ui.fragments;

import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * A provider that returns an instance of a class marked with {@code @Inject} annotation using
 * injectable constructor. Supports injecting methods and fields. The process would be
 * recursively applied on all injectable methods and fields.
 */
public final class EvsavelPreferencesFragment$$InjectAdapter extends Binding<EvsavelPreferencesFragment> {
  /**
   * Dependency resolver for EvsavelPreferencesFragment. It injects the shared preference manager
   * plus any fields PreferenceFragment declares.
   */
  private Binding<SharedPreferenceManager> sharedPreferenceManager;
  private Binding<PreferenceFragment> supertype;

  public EvsavelPreferencesFragment$$InjectAdapter() {
    // Provider key and members key must match the class's fully qualified name. Renaming or moving
    // the class needs both changed.
    super("com.evsavel.app.ui.fragments.EvsavelPreferencesFragment", "members/com.evsavel.app.ui.fragments.EvsavelPreferencesFragment", false, EvsavelPreferencesFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    sharedPreferenceManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", EvsavelPreferencesFragment.class, getClass().getClassLoader());
    // Inherited injections go through PreferenceFragment's members binding, so superclass fields
    // are filled too.
    supertype = (Binding<PreferenceFragment>) linker.requestBinding("members/com.evsavel.app.ui.fragments.PreferenceFragment", EvsavelPreferencesFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member bindings are listed, because construction takes no arguments.
    injectMembersBindings.add(sharedPreferenceManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EvsavelPreferencesFragment get() {
    // A new instance on every call, with fields injected before it is returned.
    EvsavelPreferencesFragment result = new EvsavelPreferencesFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EvsavelPreferencesFragment object) {
    // The manager must be set before the fragment's view is created, since the preference bind
    // step reads it.
    object.sharedPreferenceManager = sharedPreferenceManager.get();
    supertype.injectMembers(object);
  }

}
