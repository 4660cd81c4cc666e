/*
 * Dagger binding for DestinationAdapter. Once attach has resolved the ImageLoader and
 * UserAccountsRepository bindings, it creates adapters with the no-argument constructor and fills
 * both injected fields through injectFields. Both bindings are listed as members-injection
 * dependencies, since neither is a constructor argument.
 */
package com.evsavel.app.ui.adapter;

import com.evsavel.app.features.accounts.UserAccountsRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.utils.ImageLoader;

public final class DestinationAdapter$$InjectAdapter extends Binding {

  private Binding<ImageLoader> imageLoaderAdapter;
  private Binding<UserAccountsRepository> userAccountsRepositoryAdapter;

  @Override
  public Object get() {
    return createInstance();
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((DestinationAdapter) o);
  }

  public DestinationAdapter$$InjectAdapter() {
    // The binding is not a singleton, so each get yields a new adapter.
    super("com.evsavel.app.ui.adapter.DestinationAdapter", "members/com.evsavel.app.ui.adapter.DestinationAdapter", false, DestinationAdapter.class);
  }
  @Override
  public void attach(Linker linker) {
    // Each key string must match the key its type is provided under. ImageLoader is requested
    // under the com.evsavel.app.utils package.
    imageLoaderAdapter = (Binding<ImageLoader>)linker.requestBinding("com.evsavel.app.utils.ImageLoader", DestinationAdapter.class, getClass().getClassLoader());
    userAccountsRepositoryAdapter = (Binding<UserAccountsRepository>)linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", DestinationAdapter.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(imageLoaderAdapter);
    injectMembersBindings.add(userAccountsRepositoryAdapter);
  }

  public DestinationAdapter createInstance() {
    DestinationAdapter result = new DestinationAdapter();
    injectFields(result);
    return result;
  }

  public void injectFields(DestinationAdapter target) {
    target.imageLoader = imageLoaderAdapter.get();
    // injectMembers uses this same method, so an adapter created elsewhere gets the same two
    // fields.
    target.userAccountsRepository = userAccountsRepositoryAdapter.get();
  }

}
