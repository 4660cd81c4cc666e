/*
 * Dagger binding that builds DestinationFragment instances and fills their injected fields.
 * attach() must run first: it asks the Linker for the DestinationAdapter binding and for the
 * members-only binding of BaseMVPFragment, and get() and injectMembers() use both. Injection sets
 * recyclerAdapter and then hands the same instance to the superclass binding.
 */
package com.evsavel.app.ui.fragments;

import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.ui.adapter.DestinationAdapter;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * Dagger binding that creates {@link DestinationFragment} instances and injects their members.
 */
public final class DestinationFragment$$InjectAdapter extends Binding {
  private Binding<DestinationAdapter> adapterBinding;
  private Binding<BaseMVPFragment> fragmentBinding;

  @Override
  public Object get() {
    return createInstance();
  }
  @Override
  public void injectMembers(Object target) {
    injectFields((DestinationFragment) target);
  }
public DestinationFragment$$InjectAdapter() {
   // The first key provides instances and the "members/" key injects fields only; false marks the
   // binding as not a singleton, so each get() yields a new fragment.
   super("com.evsavel.app.ui.fragments.DestinationFragment", "members/com.evsavel.app.ui.fragments.DestinationFragment", false, DestinationFragment.class); 
 }
 @Override
  public void attach(Linker linker) {
   adapterBinding = (Binding<DestinationAdapter>) linker.requestBinding ("com.evsavel.app.ui.adapter.DestinationAdapter", DestinationFragment.class, getClass().getClassLoader());
   // The "members/" key requests field injection for the superclass only, so no BaseMVPFragment
   // instance is created here.
   fragmentBinding = (Binding<BaseMVPFragment>) linker.requestBinding ("members/com.evsavel.app.base.BaseMVPFragment", DestinationFragment.class, getClass().getClassLoader(), false, true);
 }
 @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
   // Both dependencies go into the members set and the get set stays empty, because the fragment
   // is built with its no-argument constructor.
   injectMembersBindings.add (adapterBinding);
   injectMembersBindings.add (fragmentBinding);
 }
  public DestinationFragment createInstance() {
   DestinationFragment result = new DestinationFragment ();
   injectFields(result);
   return result;
 }
 public void injectFields(DestinationFragment instance) {
   // The fragment's own field is filled before the superclass fields; both need attach() to have
   // run, or the bindings are still null.
   instance.recyclerAdapter = adapterBinding.get ();
   fragmentBinding.injectMembers(instance);
 }
}
