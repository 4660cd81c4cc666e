/*
 * Creates and fills CloudSettingsFragment instances. attach resolves a binding for
 * SharedPreferenceManager and a members-injection binding for BaseMVPFragment, and getDependencies
 * reports both as members dependencies. get builds a fragment with its no-argument constructor and
 * runs injectMembers. injectMembers sets sharedPreferenceManager and then lets the base class
 * binding inject its own fields. attach has to run before get or injectMembers, since both read
 * the bindings it sets.
 */
package com.evsavel.app.ui.fragments;

import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class CloudSettingsFragment$$InjectAdapter extends Binding<CloudSettingsFragment> {
  private Binding<SharedPreferenceManager> sharedPreferenceManagerAdapter;
  private Binding<BaseMVPFragment> baseFragmentAdapter;

  public CloudSettingsFragment$$InjectAdapter() {
    // The two strings are the provide key and the members key. false marks the binding as not a
    // singleton.
    super("com.evsavel.app.ui.fragments.CloudSettingsFragment", "members/com.evsavel.app.ui.fragments.CloudSettingsFragment", false, CloudSettingsFragment.class);
  }

  @Override public void attach(Linker linker) {
    sharedPreferenceManagerAdapter = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", CloudSettingsFragment.class, getClass().getClassLoader());
    // The extra arguments request a members-only binding for the superclass, which does not need
    // injectable members of its own.
    baseFragmentAdapter = (Binding<BaseMVPFragment>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", CloudSettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(sharedPreferenceManagerAdapter);
    injectMembersBindings.add(baseFragmentAdapter);
  }

  @Override public CloudSettingsFragment get() {
    CloudSettingsFragment result = new CloudSettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CloudSettingsFragment object) {
    object.sharedPreferenceManager = sharedPreferenceManagerAdapter.get();
    baseFragmentAdapter.injectMembers(object);
  }
}
