/*
 * Dagger binding that creates PoiMapper objects and injects their two fields. These are the
 * application Context, looked up under the ApplicationContext name qualifier, and the
 * UserAccountsRepository. attach resolves both bindings before get or injectMembers can use them.
 */
package com.evsavel.app.features.poi;

import android.content.Context;

import com.evsavel.app.features.accounts.UserAccountsRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class PoiMapper$$InjectAdapter extends Binding<PoiMapper> {
  private Binding<UserAccountsRepository> userAccountsRepository;
  private Binding<Context> context;

  public PoiMapper$$InjectAdapter() {
    // Not a singleton: each get call builds a separate mapper.
    super("com.evsavel.app.features.poi.PoiMapper", "members/com.evsavel.app.features.poi.PoiMapper", false, com.evsavel.app.features.poi.PoiMapper.class);
  }

  @Override public void attach(Linker linker) {
    // The key carries the Named qualifier, so only a Context bound under ApplicationContext
    // satisfies it.
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", com.evsavel.app.features.poi.PoiMapper.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", com.evsavel.app.features.poi.PoiMapper.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
    injectMembersBindings.add(userAccountsRepository);
  }

  /**
   * Uses the package-private no-arg constructor, then fills the fields.
   */
  @Override public PoiMapper get() {
    PoiMapper result = new PoiMapper();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PoiMapper object) {
    object.context = context.get();
    object.userAccountsRepository = userAccountsRepository.get();
  }

}
