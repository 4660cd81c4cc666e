/*
 * Dagger binding for AroundMeAdapter. attach resolves the image loader binding, and both get and
 * injectMembers route through injectFields to set the adapter's imageLoader field. The adapter is
 * made with its no-argument constructor and the binding is not a singleton, so each get returns a
 * new adapter.
 */
package com.evsavel.app.ui.adapter;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import unnamed.ImageLoader;

public final class AroundMeAdapter$$InjectAdapter extends Binding {

  private Binding<ImageLoader> imageLoaderAdapter;

  @Override
  public Object get() {
    return createInstance();
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((AroundMeAdapter) o);
  }

  public AroundMeAdapter$$InjectAdapter() {
    super("com.evsavel.app.ui.adapter.AroundMeAdapter", "members/com.evsavel.app.ui.adapter.AroundMeAdapter", false, AroundMeAdapter.class);
  }
  @Override
  public void attach(Linker linker) {
    imageLoaderAdapter = (Binding<ImageLoader>)linker.requestBinding("com.evsavel.app.utils.ImageLoader", AroundMeAdapter.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(imageLoaderAdapter);
  }

  public AroundMeAdapter createInstance() {
    AroundMeAdapter result = new AroundMeAdapter();
    injectFields(result);
    return result;
  }

  public void injectFields(AroundMeAdapter target) {
    // The field receives whatever instance the resolved loader binding hands out.
    target.imageLoader = imageLoaderAdapter.get();
  }

}
