/*
 * Dagger binding that builds and injects WritePoiExperienceActivity. attach must run first,
 * because it resolves the fragment binding and the BaseActivity members binding that the other
 * methods use. After that, get creates a fresh instance and injectMembers fills an existing one,
 * both through injectFields. Both dependencies are reported as members-injection dependencies
 * because the activity is built with its no-argument constructor.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.ui.fragments.WritePoiExperienceFragment;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class WritePoiExperienceActivity$$InjectAdapter extends Binding {

  private Binding<WritePoiExperienceFragment> fragmentAdapter;
  private Binding<BaseActivity> baseActivityAdapter;

  @Override
  public Object get() {
    return createInstance();
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((WritePoiExperienceActivity) o);
  }

  public WritePoiExperienceActivity$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so every get call constructs a new
    // activity.
    super("com.evsavel.app.ui.activities.WritePoiExperienceActivity", "members/com.evsavel.app.ui.activities.WritePoiExperienceActivity", false, WritePoiExperienceActivity.class);
  }
  @Override
  public void attach(Linker linker) {
    fragmentAdapter = (Binding<WritePoiExperienceFragment>)linker.requestBinding("com.evsavel.app.ui.fragments.WritePoiExperienceFragment", WritePoiExperienceActivity.class, getClass().getClassLoader());

    // Requested under a members key so the superclass fields get injected too; the false flag lets
    // BaseActivity have no injectable fields of its own.
    baseActivityAdapter = (Binding<BaseActivity>)linker.requestBinding("members/com.evsavel.app.base.BaseActivity", WritePoiExperienceActivity.class, getClass().getClassLoader(), false, true);

  }
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(fragmentAdapter);
    injectMembersBindings.add(baseActivityAdapter);
  }

  public WritePoiExperienceActivity createInstance() {
    WritePoiExperienceActivity result = new WritePoiExperienceActivity();
    injectFields(result);
    return result;
  }

  public void injectFields(WritePoiExperienceActivity target) {
    target.writePoiExperienceFragment = fragmentAdapter.get();

    // The subclass field is set first, then the superclass members are injected into the same
    // target.
    baseActivityAdapter.injectMembers(target);
  }

}
