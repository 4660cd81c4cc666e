package com.evsavel.app.ui.adapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.utils.ImageLoader;

/**
 * Builds the adapter and fills its injected imageLoader field.
 */
public final class SavedListsAdapter$$InjectAdapter extends Binding<SavedListsAdapter> {
  private Binding<ImageLoader> imageLoaderBinding;

  public SavedListsAdapter$$InjectAdapter() {
    super("com.evsavel.app.ui.adapter.SavedListsAdapter", "members/com.evsavel.app.ui.adapter.SavedListsAdapter", false, SavedListsAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", SavedListsAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(imageLoaderBinding);
  }

  @Override
  public SavedListsAdapter get() {
    SavedListsAdapter result = new SavedListsAdapter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SavedListsAdapter object) {
    object.imageLoader = imageLoaderBinding.get();
  }

}
