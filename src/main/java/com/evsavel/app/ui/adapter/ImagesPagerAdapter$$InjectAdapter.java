/*
 * Dagger binding that creates ImagesPagerAdapter instances and fills their two injected fields.
 * attach resolves an ImageLoader binding and a named Context binding. get builds a new adapter and
 * injects it, while injectMembers fills an adapter that already exists. attach must run before get
 * or injectMembers, because both binding fields stay null until then.
 */
package com.evsavel.app.ui.adapter;

import android.content.Context;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.utils.ImageLoader;

public final class ImagesPagerAdapter$$InjectAdapter extends Binding {
  private Binding<ImageLoader> imageLoaderBinding;
  private Binding<Context> contextBinding;

  public ImagesPagerAdapter$$InjectAdapter() {
    // The first key serves construction and the second serves members injection; false marks the
    // binding as not singleton, so each get call returns a new adapter.
    super("com.evsavel.app.ui.adapter.ImagesPagerAdapter", "members/com.evsavel.app.ui.adapter.ImagesPagerAdapter", false, ImagesPagerAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", ImagesPagerAdapter.class, getClass().getClassLoader());
    // The key carries the @Named qualifier, so only a Context bound under the name ActivityContext
    // satisfies it, not a plain Context.
    contextBinding = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ActivityContext)/android.content.Context", ImagesPagerAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Both bindings are listed as members-injection dependencies and none as construction
    // dependencies, since the constructor takes no arguments.
    injectMembersBindings.add(imageLoaderBinding);
    injectMembersBindings.add(contextBinding);
  }

  @Override
  public Object get() {
    return createAdapter();
  }

  @Override
  public void injectMembers(Object object) {
    injectFields((ImagesPagerAdapter) object);
  }

  public ImagesPagerAdapter createAdapter() {
    ImagesPagerAdapter result = new ImagesPagerAdapter();
    injectFields(result);
    return result;
  }

  public void injectFields(ImagesPagerAdapter object) {
    object.imageLoader = imageLoaderBinding.get();
    object.context = contextBinding.get();
  }
}
