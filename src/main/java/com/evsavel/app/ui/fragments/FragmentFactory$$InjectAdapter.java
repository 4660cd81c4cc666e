/*
 * Dagger 1 binding that builds a FragmentFactory and fills its six fragment fields. The linker
 * first calls attach to look up one binding per field by its key string, and getDependencies then
 * reports those bindings so the graph can check and link them. After that, get or createInstance
 * makes a new factory with the no-argument constructor, and injectFields copies each resolved Lazy
 * or Provider into the matching package-private field. Because injectFields dereferences the
 * bindings stored by attach, it works only after attach has run.
 */
package com.evsavel.app.ui.fragments;

import com.evsavel.app.features.discover.DiscoverFragment;
import com.evsavel.app.features.inspirator.filter.InspiratorFilterFragment;
import com.evsavel.app.ui.missions.ProfileMissionsFragment;

import dagger.Lazy;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;

/**
 * Holds one binding per injected field of FragmentFactory, each wrapped as Lazy or Provider, so
 * that no fragment is built until the factory asks for it.
 */
public final class FragmentFactory$$InjectAdapter extends Binding {
  private Binding<Lazy<DiscoverFragment>> discoverFragment;
  private Binding<Lazy<InspiratorFilterFragment>> inspiratorFilterFragment;
  private Binding<Lazy<ProfileMissionsFragment>> profileMissionsFragment;
  private Binding<Lazy<ProfileViewPagerFragment>> profileFragment;
  private Binding<Provider<MyTripsFragment>> myTripsFragment;
  private Binding<Provider<PoisRatingFragment>> poisRatingFragment;

  public FragmentFactory$$InjectAdapter() {
    // The first key serves plain lookups and the "members/" key serves field-only injection. The
    // false flag marks the binding as not a singleton, so each get returns a new factory.
    super("com.evsavel.app.ui.fragments.FragmentFactory", "members/com.evsavel.app.ui.fragments.FragmentFactory", false, FragmentFactory.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys are full generic type names. The Lazy and Provider wrappers are part of each key, so
    // the graph supplies the wrapper rather than a fragment. FragmentFactory is passed as the
    // requester.
    discoverFragment = (Binding<Lazy<DiscoverFragment>>) linker.requestBinding("dagger.Lazy<com.evsavel.app.features.discover.DiscoverFragment>", FragmentFactory.class, getClass().getClassLoader());
    inspiratorFilterFragment = (Binding<Lazy<InspiratorFilterFragment>>) linker.requestBinding("dagger.Lazy<com.evsavel.app.features.inspirator.filter.InspiratorFilterFragment>", FragmentFactory.class, getClass().getClassLoader());
    profileMissionsFragment = (Binding<Lazy<ProfileMissionsFragment>>) linker.requestBinding("dagger.Lazy<com.evsavel.app.ui.missions.ProfileMissionsFragment>", FragmentFactory.class, getClass().getClassLoader());
    profileFragment = (Binding<Lazy<ProfileViewPagerFragment>>) linker.requestBinding("dagger.Lazy<com.evsavel.app.ui.fragments.ProfileViewPagerFragment>", FragmentFactory.class, getClass().getClassLoader());
    myTripsFragment = (Binding<Provider<MyTripsFragment>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.ui.fragments.MyTripsFragment>", FragmentFactory.class, getClass().getClassLoader());
    poisRatingFragment = (Binding<Provider<PoisRatingFragment>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.ui.fragments.PoisRatingFragment>", FragmentFactory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // All six are listed as members-injection dependencies, and getBindings is left untouched.
    injectMembersBindings.add(discoverFragment);
    injectMembersBindings.add(inspiratorFilterFragment);
    injectMembersBindings.add(profileMissionsFragment);
    injectMembersBindings.add(profileFragment);
    injectMembersBindings.add(myTripsFragment);
    injectMembersBindings.add(poisRatingFragment);
  }

  @Override
  public Object get() {
    return createInstance();
  }

  @Override
  public void injectMembers(Object object) {
    injectFields((FragmentFactory) object);
  }

  /**
   * Field injection runs right after construction, so the returned factory never has null fields.
   */
  public FragmentFactory createInstance() {
    FragmentFactory result = new FragmentFactory();
    injectFields(result);
    return result;
  }

  /**
   * Each get call here yields a Lazy or Provider handle, not a fragment, so running this creates
   * no fragments.
   */
  public void injectFields(FragmentFactory object) {
    object.discoverFragment = discoverFragment.get();
    object.inspiratorFilterFragment = inspiratorFilterFragment.get();
    object.profileMissionsFragment = profileMissionsFragment.get();
    object.profileFragment = profileFragment.get();
    object.myTripsFragment = myTripsFragment.get();
    object.poisRatingFragment = poisRatingFragment.get();
  }
}
