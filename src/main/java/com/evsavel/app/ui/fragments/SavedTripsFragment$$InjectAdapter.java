/*
 * Lets the Dagger object graph build and inject SavedTripsFragment. attach resolves three bindings
 * through the linker, getDependencies reports them, and createInstance or injectMembers fill the
 * fragment's adapter and imageLoader fields and then inject the members declared by
 * BaseMVPFragment. attach must run before any get or inject call, because the binding fields stay
 * null until then.
 */
package com.evsavel.app.ui.fragments;

import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.ui.adapter.SavedListsAdapter;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.utils.ImageLoader;

/**
 * A {@code Binding} implementation which satisfies
 * Dagger's infrastructure requirements including: Using the no-arg
 * constructor and being Injected for sake of the two {@code @Inject}
 * annotated fields.
 */
public final class SavedTripsFragment$$InjectAdapter extends Binding {
  private Binding<SavedListsAdapter> adapterBinding;
  private Binding<ImageLoader> imageLoaderBinding;
  private Binding<BaseMVPFragment> fragmentBinding;

  @Override public Object get() {
    return createInstance();
  }

  @Override public void injectMembers(Object target) {
    injectFields((SavedTripsFragment) target);
  }

  public SavedTripsFragment$$InjectAdapter(){
    super("com.evsavel.app.ui.fragments.SavedTripsFragment",
          "members/com.evsavel.app.ui.fragments.SavedTripsFragment",
          false,
          SavedTripsFragment.class);
  }

  @Override public void attach(Linker linker){
    adapterBinding = (Binding<SavedListsAdapter>)linker.requestBinding("com.evsavel.app.ui.adapter.SavedListsAdapter", SavedTripsFragment.class, getClass().getClassLoader());
    imageLoaderBinding = (Binding<ImageLoader>)linker.requestBinding("com.evsavel.app.utils.ImageLoader", SavedTripsFragment.class, getClass().getClassLoader());
    // The members/ key asks for BaseMVPFragment's member injector rather than a provided instance,
    // so the superclass's fields are filled on the same fragment object.
    fragmentBinding = (Binding<BaseMVPFragment>)linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", SavedTripsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set getBindings, Set injectedBindings){
    injectedBindings.add(adapterBinding);
    injectedBindings.add(imageLoaderBinding);
    injectedBindings.add(fragmentBinding);
  }

  public SavedTripsFragment createInstance(){
    SavedTripsFragment result = new SavedTripsFragment();
    injectFields(result);
    return result;
  }

  /**
   * The fragment's own two fields are set first and the superclass members after them; each get
   * call leaves it to the bound provider whether a new instance is made.
   */
  public void injectFields(SavedTripsFragment object){
    object.adapter = adapterBinding.get();
    object.imageLoader = imageLoaderBinding.get();
    fragmentBinding.injectMembers(object);
  }
}
