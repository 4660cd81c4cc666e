/*
 * Links ContestActivity into a Dagger object graph and fills its injected fields. attach asks the
 * Linker for the pager adapter, the two fragment-provider bindings and the BaseMVPActivity members
 * binding. getDependencies reports all four as members-injection dependencies, and injectMembers
 * then copies each value into the activity. The binding fields stay null until attach has run, so
 * attach must come before get or injectMembers.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.ui.fragments.MixedContestPageFragment;
import com.evsavel.app.ui.fragments.TextContestPageFragment;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter;

/**
 * A {@code Binding<ContestActivity>} which owns the dependency links between
 * {@code ContestActivity} and its dependencies and injects its members.
 */
public final class ContestActivity$$InjectAdapter extends Binding<ContestActivity> {
  private Binding<SimpleFragmentPagerAdapter> pagerAdapter;
  private Binding<Provider<MixedContestPageFragment>> mixedContestPageFragmentProvider;
  private Binding<Provider<TextContestPageFragment>> textContestPageFragmentProvider;
  private Binding<BaseMVPActivity> supertype;

  public ContestActivity$$InjectAdapter() {
    // The activity is registered under both its type key and its members key. The false marks the
    // binding as not a singleton, so every get call builds a new activity.
    super("com.evsavel.app.ui.activities.ContestActivity", "members/com.evsavel.app.ui.activities.ContestActivity", false, ContestActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    pagerAdapter = (Binding<SimpleFragmentPagerAdapter>) linker.requestBinding("com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter", ContestActivity.class, getClass().getClassLoader());
    mixedContestPageFragmentProvider = (Binding<Provider<MixedContestPageFragment>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.ui.fragments.MixedContestPageFragment>", ContestActivity.class, getClass().getClassLoader());
    textContestPageFragmentProvider = (Binding<Provider<TextContestPageFragment>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.ui.fragments.TextContestPageFragment>", ContestActivity.class, getClass().getClassLoader());
    // The members key means this binding only injects the fields declared in BaseMVPActivity into
    // the same object; it does not create a BaseMVPActivity.
    supertype = (Binding<BaseMVPActivity>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPActivity", ContestActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects the bindings needed to inject the members.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings is left untouched because get uses the no-argument constructor, so nothing is
    // needed to build the activity. All four bindings serve members injection only.
    injectMembersBindings.add(pagerAdapter);
    injectMembersBindings.add(mixedContestPageFragmentProvider);
    injectMembersBindings.add(textContestPageFragmentProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ContestActivity get() {
    ContestActivity result = new ContestActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContestActivity object) {
    // This class's own fields are set before the supertype's. Calling get on a Provider binding
    // yields the Provider itself, not a fragment.
    object.pagerAdapter = pagerAdapter.get();
    object.mixedContestPageFragmentProvider = mixedContestPageFragmentProvider.get();
    object.textContestPageFragmentProvider = textContestPageFragmentProvider.get();
    supertype.injectMembers(object);
  }

}
