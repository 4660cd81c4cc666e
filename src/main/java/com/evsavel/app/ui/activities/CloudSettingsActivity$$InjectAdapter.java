/*
 * Dagger binding for CloudSettingsActivity. It injects a CloudSettingsFragment and then applies
 * BaseActivity's members binding to the same object. attach must run before get or injectMembers,
 * and getDependencies reports both adapters as members-injection dependencies.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.ui.fragments.CloudSettingsFragment;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * A {@link Binding} implementation for {@link CloudSettingsActivity}.
 */
public final class CloudSettingsActivity$$InjectAdapter extends Binding {
  private Binding<CloudSettingsFragment> cloudSettingsFragmentAdapter;
  private Binding<BaseActivity> baseActivityAdapter;
  
  @Override
  public final Object get() {
    return newInstance();
  }

  @Override
  public final void injectMembers(Object target) {
    injectFields((CloudSettingsActivity)target);
  }

  public CloudSettingsActivity$$InjectAdapter() {
    super("com.evsavel.app.ui.activities.CloudSettingsActivity", "members/com.evsavel.app.ui.activities.CloudSettingsActivity", false, CloudSettingsActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The fragment is requested by class name, and each injection takes whatever instance that
    // binding's get returns.
    cloudSettingsFragmentAdapter = (Binding<CloudSettingsFragment>)linker.requestBinding("com.evsavel.app.ui.fragments.CloudSettingsFragment", CloudSettingsActivity.class, getClass().getClassLoader());
    baseActivityAdapter = (Binding<BaseActivity>)linker.requestBinding("members/com.evsavel.app.base.BaseActivity", CloudSettingsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(cloudSettingsFragmentAdapter);
    injectMembersBindings.add(baseActivityAdapter);
  }

  public CloudSettingsActivity newInstance() {
    CloudSettingsActivity result = new CloudSettingsActivity();
    injectFields(result);
    return result;
  }

  public void injectFields(CloudSettingsActivity object) {
    object.cloudSettingsFragment = cloudSettingsFragmentAdapter.get();
    // The base class's fields are filled after the fragment field.
    baseActivityAdapter.injectMembers(object);
  }
}
