/*
 * Supplies ExperienceActivity to the Dagger object graph. attach looks up a binding that provides
 * an ExperienceFragment and one that injects BaseActivity members, and getDependencies lists both
 * as member-injection needs. get constructs the activity and hands it to injectMembers, which sets
 * the fragment field before the base class members are injected.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.ui.fragments.ExperienceFragment;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class ExperienceActivity$$InjectAdapter extends Binding<ExperienceActivity> {
  private Binding<ExperienceFragment> fragment;
  private Binding<BaseActivity> supertype;

  public ExperienceActivity$$InjectAdapter() {
    super("com.evsavel.app.ui.activities.ExperienceActivity",
        "members/com.evsavel.app.ui.activities.ExperienceActivity", false,
        ExperienceActivity.class);
  }

  /**
   * Must be called before get or injectMembers; until then both binding fields are null.
   */
  @Override public void attach(Linker linker) {
    fragment = (Binding<ExperienceFragment>) linker.requestBinding(
        "com.evsavel.app.ui.fragments.ExperienceFragment",
        ExperienceActivity.class, getClass().getClassLoader());
    supertype =
        (Binding<BaseActivity>) linker.requestBinding("members/com.evsavel.app.base.BaseActivity",
            ExperienceActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(fragment);
    injectMembersBindings.add(supertype);
  }

  @Override public ExperienceActivity get() {
    ExperienceActivity result = new ExperienceActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ExperienceActivity object) {
    object.fragment = fragment.get();
    supertype.injectMembers(object);
  }
}
