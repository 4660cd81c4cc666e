/*
 * Supplies RiverDetailFragment instances to the Dagger 1 object graph and fills their injected
 * fields. attach must run first, because the bindings for RiverDetailTrackPageView and for
 * BaseMVPFragment's members stay null until it resolves them. get builds a fragment with the
 * no-argument constructor and hands it to injectMembers. injectMembers sets
 * riverDetailTrackPageView and then lets the superclass binding inject the inherited fields.
 */
package com.evsavel.app.ui.fragments;

import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.core.tracking.events.home.RiverDetailTrackPageView;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class RiverDetailFragment$$InjectAdapter extends Binding<RiverDetailFragment> {
  private Binding<RiverDetailTrackPageView> trackPageViewAdapter;
  private Binding<BaseMVPFragment> baseFragmentAdapter;

  public RiverDetailFragment$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so every get call creates a new
    // fragment.
    super("com.evsavel.app.ui.fragments.RiverDetailFragment", "members/com.evsavel.app.ui.fragments.RiverDetailFragment", false, RiverDetailFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    trackPageViewAdapter = (Binding<RiverDetailTrackPageView>) linker.requestBinding("com.evsavel.app.core.tracking.events.home.RiverDetailTrackPageView", RiverDetailFragment.class, getClass().getClassLoader());
    baseFragmentAdapter = (Binding<BaseMVPFragment>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", RiverDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(trackPageViewAdapter);
    injectMembersBindings.add(baseFragmentAdapter);
  }

  @Override
  public RiverDetailFragment get() {
    RiverDetailFragment result = new RiverDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RiverDetailFragment object) {
    object.riverDetailTrackPageView = trackPageViewAdapter.get();
    baseFragmentAdapter.injectMembers(object);
  }

}
