/*
 * Links ContestSuccessActivity into a Dagger object graph. attach requests bindings for the pager
 * adapter, the mixed and text fragment providers, a ContestShowTrack provider and the
 * BaseMVPActivity members. getDependencies reports all five for members injection, and
 * injectMembers assigns the four own fields before handing the object to the supertype binding.
 * The fields are null until attach runs, so the linker must call attach before get or
 * injectMembers.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.core.tracking.events.contest.ContestShowTrack;
import com.evsavel.app.ui.fragments.MixedContestPageFragment;
import com.evsavel.app.ui.fragments.TextContestPageFragment;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter;

/**
 * A {@code Binding<ContestSuccessActivity>} which owns the dependency links between
 * {@code ContestSuccessActivity} and its dependencies and injects its members.
 */
public final class ContestSuccessActivity$$InjectAdapter extends Binding<ContestSuccessActivity> {
  private Binding<SimpleFragmentPagerAdapter> pagerAdapter;
  private Binding<Provider<MixedContestPageFragment>> mixedContestPageFragmentProvider;
  private Binding<Provider<TextContestPageFragment>> textContestPageFragmentProvider;
  /**
   * Bound as a Provider, so the activity obtains a track object when it sends one rather than at
   * injection time.
   */
  private Binding<Provider<ContestShowTrack>> contestShowTrack;
  private Binding<BaseMVPActivity> supertype;

  public ContestSuccessActivity$$InjectAdapter() {
    // Registered under the type key and the members key. The false marks it as not a singleton, so
    // each get builds a new activity.
    super("com.evsavel.app.ui.activities.ContestSuccessActivity", "members/com.evsavel.app.ui.activities.ContestSuccessActivity", false, ContestSuccessActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    pagerAdapter = (Binding<SimpleFragmentPagerAdapter>) linker.requestBinding("com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter", ContestSuccessActivity.class, getClass().getClassLoader());
    mixedContestPageFragmentProvider = (Binding<Provider<MixedContestPageFragment>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.ui.fragments.MixedContestPageFragment>", ContestSuccessActivity.class, getClass().getClassLoader());
    textContestPageFragmentProvider = (Binding<Provider<TextContestPageFragment>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.ui.fragments.TextContestPageFragment>", ContestSuccessActivity.class, getClass().getClassLoader());
    contestShowTrack = (Binding<Provider<ContestShowTrack>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.contest.ContestShowTrack>", ContestSuccessActivity.class, getClass().getClassLoader());
    // The members key injects only BaseMVPActivity's own fields into the same object.
    supertype = (Binding<BaseMVPActivity>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPActivity", ContestSuccessActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects the bindings needed to inject the members.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the activity is built with its no-argument constructor.
    injectMembersBindings.add(pagerAdapter);
    injectMembersBindings.add(mixedContestPageFragmentProvider);
    injectMembersBindings.add(textContestPageFragmentProvider);
    injectMembersBindings.add(contestShowTrack);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ContestSuccessActivity get() {
    ContestSuccessActivity result = new ContestSuccessActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContestSuccessActivity object) {
    // Subclass fields are assigned before the supertype's. Calling get on a Provider binding
    // returns the Provider itself.
    object.pagerAdapter = pagerAdapter.get();
    object.mixedContestPageFragmentProvider = mixedContestPageFragmentProvider.get();
    object.textContestPageFragmentProvider = textContestPageFragmentProvider.get();
    object.contestShowTrack = contestShowTrack.get();
    supertype.injectMembers(object);
  }

}
