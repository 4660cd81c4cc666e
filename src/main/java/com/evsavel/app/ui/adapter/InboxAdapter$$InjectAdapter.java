/*
 * Dagger binding that creates InboxAdapter instances and injects their ImageLoader field. attach
 * must run before get or injectMembers, since the binding field is null until then.
 */
package com.evsavel.app.ui.adapter;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.utils.ImageLoader;

public final class InboxAdapter$$InjectAdapter extends Binding {
  private Binding<ImageLoader> imageLoaderBinding;

  public InboxAdapter$$InjectAdapter() {
    // false marks the binding as not singleton, so each get call returns a new adapter.
    super("com.evsavel.app.ui.adapter.InboxAdapter", "members/com.evsavel.app.ui.adapter.InboxAdapter", false, InboxAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", InboxAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // The only dependency is a members-injection one, because the constructor takes no arguments.
    injectMembersBindings.add(imageLoaderBinding);
  }

  @Override
  public Object get() {
    return createAdapter();
  }

  @Override
  public void injectMembers(Object object) {
    injectFields((InboxAdapter) object);
  }

  public InboxAdapter createAdapter() {
    InboxAdapter result = new InboxAdapter();
    injectFields(result);
    return result;
  }

  public void injectFields(InboxAdapter object) {
    object.imageLoader = imageLoaderBinding.get();
  }
}
