/*
 * Provides NearPlacesAdapter instances for Dagger. attach looks up the ImageLoader binding through
 * the Linker, and getDependencies reports it as a members-injection dependency. get builds the
 * adapter with its no-argument constructor and then fills its imageloader field. attach must run
 * before get or injectMembers, because both read the binding it stores.
 */
package com.evsavel.app.ui.adapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.utils.ImageLoader;

public final class NearPlacesAdapter$$InjectAdapter extends Binding<NearPlacesAdapter> {
  private Binding<ImageLoader> imageLoaderBinding;

  public NearPlacesAdapter$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call builds a new
    // adapter.
    super("com.evsavel.app.ui.adapter.NearPlacesAdapter", "members/com.evsavel.app.ui.adapter.NearPlacesAdapter", false, NearPlacesAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", NearPlacesAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(imageLoaderBinding);
  }

  @Override
  public NearPlacesAdapter get() {
    NearPlacesAdapter result = new NearPlacesAdapter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NearPlacesAdapter object) {
    object.imageloader = imageLoaderBinding.get();
  }

}
