/*
 * Dagger binding that creates DestinationMapFragment instances and injects their fields. attach()
 * must run before get() or injectMembers(), because it resolves the three bindings they read.
 * These are the info window adapter, the image loader and the members-only binding of
 * BaseMVPFragment. injectFields sets both fragment fields and then lets the superclass binding
 * fill the inherited ones on the same instance. getDependencies lists all three as members
 * dependencies, so the graph can check them when it links.
 */
package com.evsavel.app.ui.fragments;

import com.evsavel.app.base.BaseMVPFragment;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.ui.adapter.AroundMeMapInfoWindowAdapter;
import com.evsavel.app.utils.ImageLoader;
import dagger.internal.Binding;

/**
 * Dagger binding that creates {@link DestinationMapFragment} instances and injects their members.
 */
public final class DestinationMapFragment$$InjectAdapter extends Binding {
  /**
   * Supplies the adapter that the map uses to draw marker info windows.
   */
  private Binding<AroundMeMapInfoWindowAdapter> infoWindowAdapterBinding;
  /**
   * Supplies the loader that fetches marker icon images.
   */
  private Binding<ImageLoader> imageLoaderBinding;
  /**
   * Injects only the fields declared in BaseMVPFragment.
   */
  private Binding<BaseMVPFragment> fragmentBinding;

  @Override
  public Object get() {
    return createInstance();
  }
  @Override
  public void injectMembers(Object target) {
    injectFields((DestinationMapFragment) target);
  }
public DestinationMapFragment$$InjectAdapter() {
   // Provide key, members key, a non-singleton flag, and the class that needs the binding.
   super("com.evsavel.app.ui.fragments.DestinationMapFragment", "members/com.evsavel.app.ui.fragments.DestinationMapFragment", false, DestinationMapFragment.class); 
 }
 @Override
  public void attach(Linker linker) {
   infoWindowAdapterBinding = (Binding<AroundMeMapInfoWindowAdapter>) linker.requestBinding ("com.evsavel.app.ui.adapter.AroundMeMapInfoWindowAdapter", DestinationMapFragment.class, getClass().getClassLoader());
   imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding ("com.evsavel.app.utils.ImageLoader", DestinationMapFragment.class, getClass().getClassLoader());
   // The "members/" key requests field injection for the superclass without creating a second
   // instance.
   fragmentBinding = (Binding<BaseMVPFragment>) linker.requestBinding ("members/com.evsavel.app.base.BaseMVPFragment", DestinationMapFragment.class, getClass().getClassLoader(), false, true);
 }
 @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
   // No entries go into the get set because the fragment is built directly with its constructor.
   injectMembersBindings.add (infoWindowAdapterBinding);
   injectMembersBindings.add (imageLoaderBinding);
   injectMembersBindings.add (fragmentBinding);
 }
  public DestinationMapFragment createInstance() {
   DestinationMapFragment result = new DestinationMapFragment ();
   injectFields(result);
   return result;
 }
 public void injectFields(DestinationMapFragment instance) {
   // Each get() may hand out a new object, depending on how those bindings are scoped.
   instance.infoWindowAdapter = infoWindowAdapterBinding.get ();
   instance.imageLoader = imageLoaderBinding.get ();
   fragmentBinding.injectMembers(instance);
 }
}
